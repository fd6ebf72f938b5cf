package unnamed

import android.view.View

/**
 * View contract for store cache category pages, covering the loading, empty and content states and
 * in-place item updates.
 */
interface StoreCacheCategoryView : SearchResultsView {
    fun setPosition(position: Int)

    fun replaceItem(item: BookCellItem, position: Int, replaceItem: BookCellItem)

    fun bindView(view: View, cacheCondition: CacheCondition)

    fun showItems(item: BookDetailPair)

    fun getViewState(): StoreCacheType = getStoreCacheType()
    fun getStoreCacheType(): StoreCacheType
    fun showLoadingState()

    fun showLoading()

    fun hideLoading()

    fun showEmpty()

    fun showContent()

    /**
     * By default pull-to-refresh is left disabled after clearing.
     */
    fun clearViewState(pullToRefreshEnabled: Boolean = false)
}
