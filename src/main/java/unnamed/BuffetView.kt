package unnamed

import android.view.View
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * This interface adds list, paging, sort, popup and loading-state callbacks on top of the search
 * and link interfaces.
 */
interface BuffetView : SearchResultsView, SearchCallback, LinkHandler {
    fun showBooks(title: String, items: List<Book>)

    fun showMessage(title: String)

    fun setPageIndex(position: Int)

    fun setSortOrder(sortByStatus: BookDetailPair)

    fun hideLoading()

    fun showPopup(button: View, handler: ItemClickHandler)

    fun resetItems()

    fun onLoadFailed()

    fun showError()

    fun updateItemList(itemList: List<IBaseAdapterItemWithDiffCallback>)

    fun showEmptyView()

    fun refreshItems()
}
