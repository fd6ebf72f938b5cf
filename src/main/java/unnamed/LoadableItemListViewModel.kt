/*
 * Backs a loadable list screen with observable flags for the list, empty view, retry, error,
 * progress and title, plus its own adapter item list. addItems and insertItems change items in
 * place and then hand the whole list and the more-pages flag to updateItem. showError, showRetry
 * and hideRetry switch which view is visible and track retrying. showError also drops the loading
 * and tap-to-retry entries from the inherited item collection, and calls notifyData only if it
 * removed one.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

class LoadableItemListViewModel : BaseRecyclerviewAdapterItemViewModel() {
    val listVisible = ObservableBoolean(true)
    val emptyViewVisible = ObservableBoolean(false)
    val retryVisible = ObservableBoolean(false)
    val errorMessage = ObservableField<String>()
    val title = ObservableField<String>("")
    val progressVisible = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)
    val selection = ObservableField<BookDetailBaseItem>()

    override val tapToRetryItem: TapToRetryViewModel = TapToRetryViewModel()
    override val loadingItem: LoadingBookDetailItem = LoadingBookDetailItem()

    /**
     * The list that addItems and insertItems mutate; this same instance is passed to updateItem
     * each time.
     */
    val items = mutableListOf<IBaseAdapterItemWithDiffCallback>()
    var hasMore = false
    /**
     * Only this class writes it: showRetry sets it, and hideRetry and showError clear it.
     */
    var retrying = false
        private set
    var showingTitle = false
    var swipeEnabled = false

    fun hasPlaceholderAndSelection(): Boolean {
        // True only when the list holds at least one loading placeholder and, separately, at least one
        // BookDetailBaseItem.
        return item.any { it is LoadingBookDetailItem } && item.any { it is BookDetailBaseItem }
    }

    /**
     * Runs execute on each item that implements OnResumeAction, in list order; other items are
     * skipped.
     */
    fun runActionItems() {
        items.asSequence().filterIsInstance<OnResumeAction>().forEach { it.execute() }
    }

    fun clearContentItems() {
        // Removes every item that is neither the loading placeholder nor a BookDetailBaseItem, so
        // placeholders and selections survive a clear.
        items.removeAll(NonPlaceholderFilter)
    }

    fun addItems(items: List<IBaseAdapterItemWithDiffCallback>, hasMore: Boolean) {
        this.hasMore = hasMore
        this.items.addAll(items)
        updateItem(this.items, hasMore)
    }

    fun insertItems(index: Int, items: List<IBaseAdapterItemWithDiffCallback>) {
        // An index equal to the size appends, and a larger one inserts nothing, yet updateItem
        // still runs; with 3 items, index 3 appends and index 4 is ignored.
        if (this.items.size >= index){
            this.items.addAll(index, items)
        }
        updateItem(this.items, hasMore)
    }

    fun showError(message: String) {
        hasMore = false
        retrying = false
        listVisible.set(false)
        emptyViewVisible.set(false)
        // Records whether a placeholder was removed, so the adapter is refreshed only when
        // something actually changed.
        var reload = false
        if (item.contains(loadingItem)) {
            reload = true
            item.remove(loadingItem)
        }
        if (item.contains(tapToRetryItem)) {
            reload = true
            item.remove(tapToRetryItem)
        }
        retryVisible.set(true)
        errorMessage.set(message)
        if (reload) {
            notifyData()
        }
    }

    fun showRetry() {
        retrying = true
        // When entries exist, the retry row goes into the list; when there are none, the empty
        // view replaces the list.
        if (item.isNotEmpty()) {
            showTapToRetry(items)
        } else {
            listVisible.set(false)
            emptyViewVisible.set(true)
        }
    }

    fun hideRetry() {
        retrying = false
        if (item.isNotEmpty()) {
            // Passes true as the more-pages value whatever the stored hasMore flag holds.
            updateItem(items, true)
        } else {
            listVisible.set(true)
            emptyViewVisible.set(false)
        }
    }
}
