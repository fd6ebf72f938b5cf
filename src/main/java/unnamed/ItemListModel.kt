/*
 * Holds a growing list of picked-comment item view models and pushes it to the base adapter model
 * along with its loading and tap-to-retry cells.
 */
package unnamed

import com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel

class ItemListModel(openLoading: Boolean = false) : BaseRecyclerviewAdapterItemViewModel() {
    private val items = arrayListOf<PickedCommentCacheItemViewModel>()
    override val loadingItem = PickedCommentLoadingItem(openLoading)
    override val tapToRetryItem = RetryItem(openLoading)

    /**
     * New items are added to the kept list, so each call shows everything appended since the last
     * clear.
     */
    fun appendItems(items: List<PickedCommentCacheItemViewModel>, clearList: Boolean) {
        this.items.addAll(items)
        updateItem(this.items, clearList)
        tapToRetryItem.loading.set(false)
    }

    fun showRetry() {
        tapToRetryItem.loading.set(false)
        showTapToRetry(items)
    }

    fun clearItems() {
        items.clear()
        updateItem(items, false)
    }

    fun clear() = clearItems()

    fun addItems(items: List<PickedCommentCacheItemViewModel>, hasMore: Boolean) = appendItems(items, hasMore)

    fun removeLoadingItem() = hideLoadingCell()
}
