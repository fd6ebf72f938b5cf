/*
 * Keeps the adapter item view models for a list screen together with its loading, empty and failed
 * flags. The list always starts with headerItem, and footerItem and skeletonItem are single
 * instances that methods remove and re-add at the tail. Each mutating method builds a new list,
 * assigns it to items and sets stateEvent with a Boolean and that list. The Boolean is true when
 * the list is reset to the header or rebuilt with new rows in front, and false for appends and
 * tail swaps.
 */
package unnamed

import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

class ListViewModel(spanCount: Int) {
    val loading = ObservableBoolean(true)
    val empty = ObservableBoolean(false)
    val failed = ObservableBoolean(false)
    val headerItem = HeaderItemViewModel()

    val footerItem = SizedLoadMoreItemViewModel()
    val skeletonItem = LocalizedTapToRetryViewModel(spanCount)
    val retryViewModel = TapToRetryViewModel(true, "")

    /**
     * Holding only the header means no content rows are shown, which is also the state after
     * setEmptyState(true) and showFailed.
     */
    var items: List<IBaseAdapterItemViewModel> = listOf(headerItem)

    /**
     * Consumers observe this pair rather than items; the list inside is the same instance just
     * assigned to items.
     */
    val stateEvent = ObservableField<Pair<Boolean, List<IBaseAdapterItemViewModel>>>()

    // Re-emits the current items as a full refresh
    fun publishItems() {
        stateEvent.set(
            Pair(true, items)
        )
    }

    /**
     * When not empty, the footer and skeleton are dropped and the skeleton is re-added last, so
     * hasLoadingItemAtEnd then returns true.
     */
    fun setEmptyState(empty: Boolean) {
        if (empty) {
            loading.set(false)
            this.empty.set(true)
            failed.set(false)
            items = listOf(headerItem)
            stateEvent.set(
                Pair(true, items)
            )
        } else {
            loading.set(false)
            this.empty.set(false)
            failed.set(false)
            val newItems = items.toMutableList()
            newItems.remove(footerItem)
            newItems.remove(skeletonItem)
            newItems.add(skeletonItem)
            items = newItems
            stateEvent.set(
                Pair(false, items)
            )
        }
    }

    /**
     * New rows go between the header and the existing rows, e.g. [H, A, B] plus [C] gives [H, C,
     * A, B]; existing NotificationCommentBase rows are marked read first.
     */
    fun showItemsWithHeader(items: List<IBaseAdapterItemViewModel>) {
        val viewModels = this.items.toMutableList()
        viewModels.remove(headerItem)
        viewModels.forEach {
            if (it is NotificationCommentBase) {
                it.markAsRead()
            }
        }
        val allItems = mutableListOf<IBaseAdapterItemViewModel>()
        allItems.add(headerItem)
        allItems.addAll(items)
        allItems.addAll(viewModels)
        this.items = allItems
        loading.set(false)
        failed.set(false)
        empty.set(false)
        stateEvent.set(
            Pair(true, this.items)
        )
    }

    /**
     * Rows go after existing ones and before an optional footer, e.g. [H, A, F] plus [B] gives [H,
     * A, B, F] with the flag true and [H, A, B] with it false.
     */
    fun appendItems(items: List<IBaseAdapterItemViewModel>, shouldShowLoadingBar: Boolean) {
        val viewModels = this.items.toMutableList()
        viewModels.remove(headerItem)
        viewModels.remove(footerItem)
        run {
            val allItems = mutableListOf<IBaseAdapterItemViewModel>()
            allItems.add(headerItem)
            allItems += viewModels.toList()
            allItems.addAll(items)
            if (shouldShowLoadingBar) {
                allItems.add(footerItem)
            }
            this.items = allItems
        }
        stateEvent.set(
            Pair(false, this.items)
        )
        loading.set(false)
        failed.set(false)
        empty.set(false)
    }

    fun hasLoadingItemAtEnd(): Boolean {
        if (items.isEmpty()) {
            return false
        }
        // True when the last item is any LocalizedTapToRetryViewModel, not only skeletonItem.
        return items.last() is LocalizedTapToRetryViewModel
    }

    /**
     * The footer is appended even when no skeleton was present to remove.
     */
    fun replaceLoadingWithFooter() {
        val newItems = items.toMutableList()
        newItems.remove(skeletonItem)
        newItems.add(footerItem)
        items = newItems
        stateEvent.set(
            Pair(false, items)
        )
    }

    /**
     * Only the flags change; items and stateEvent are left as they are.
     */
    fun showLoading() {
        loading.set(true)
        empty.set(false)
        failed.set(false)
    }

    fun showFailed() {
        loading.set(false)
        empty.set(false)
        failed.set(true)
        items = listOf(headerItem)
        stateEvent.set(
            Pair(true, items)
        )
    }
}
