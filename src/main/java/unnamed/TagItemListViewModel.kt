/*
 * Observable list state for a tag page's adapter: real items plus a trailing loading, retry or
 * empty placeholder. Each update clears the list through initItem, rebuilds it, fires a
 * data-binding change and posts only the BookDetailPage entries to LiveData.
 */
package unnamed

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

open class TagItemListViewModel : BaseObservable() {
    val tapToRetry = ObservableBoolean(false)
    val emptyItemVisible = ObservableBoolean(false)
    open val item = mutableListOf<IBaseAdapterItemViewModel>()
    val itemsLiveData = MutableLiveData<List<BookDetailPage>>()

    /**
     * The three placeholders are fixed instances, and the remove calls find them in item by
     * equality with these fields.
     */
    open val loadingItem: IBaseAdapterItemViewModel = LoadMoreItemViewModel()
    open val tapToRetryItem: IBaseAdapterItemViewModel = TapToRetryViewModel(
            false,
            StringResources.getString(R.string.error_description_connection_failure)
    )
    open val emptyItem: IBaseAdapterItemViewModel = ContentNotFoundStoreViewModel()

    fun isEmptyItem() = emptyItemVisible

    fun isTapToRetry() = tapToRetry

    fun notifyChanged() {
        // data-binding field id
        notifyPropertyChanged(1)
    }

    fun postFilteredItems() {
        // Placeholders are filtered out, so observers see only book pages; LiveData requires
        // setting value on the main thread.
        itemsLiveData.value =  item.filterIsInstance<BookDetailPage>()
    }

    open fun initItem() {
        tapToRetry.set(false)
        emptyItemVisible.set(false)
        item.clear()
    }

    open fun hideLoadingCell() {
        item.remove(loadingItem)
        notifyChanged()
        postFilteredItems()
    }

    fun showEmptyItemCell() {
        initItem()
        item.add(emptyItem)
        emptyItemVisible.set(true)
        notifyChanged()
    }

    fun showTapToRetry(item: List<IBaseAdapterItemViewModel>) {
        initItem()
        if (item.isNotEmpty()) {
            this.item.addAll(item)
        }
        this.item.add(tapToRetryItem)
        tapToRetry.set(true)
        notifyChanged()
        postFilteredItems()
    }

    fun updateItem(newItems: List<IBaseAdapterItemViewModel>, showLoading: Boolean) {
        initItem()
        // An empty newItems list leaves item empty and adds no loading cell, even when showLoading
        // is true.
        newItems.takeIf { it.isNotEmpty() }?.let {
            item.addAll(it)
            if (showLoading) {
                item.add(loadingItem)
            }
        }
        notifyChanged()
        postFilteredItems()
    }

    open fun updateLoadingCell() {
        // Removing both first moves the loading cell to the end and replaces a retry cell with it.
        item.remove(loadingItem)
        item.remove(tapToRetryItem)
        item.add(loadingItem)
        notifyChanged()
        postFilteredItems()
    }
}
