/*
 * Defines what a series-detail screen offers its caller: showing books and a title, scrolling,
 * opening or closing book detail, popups, error and not-found states, and a new item list for
 * diffing, on top of search and link contracts.
 */
package unnamed

import android.view.View
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

interface DetailSeriesView : SearchResultsView, SearchCallback, LinkHandler {
    fun showBooks(title: String, items: List<Book>)

    fun setSeriesTitle(title: String)

    fun scrollToItem(position: Int)

    fun openBookDetail(data: BookDetailPair)

    fun hideLoading()

    fun showPopup(button: View, item: TapSeriesCellAdapterItem)

    fun showNotFoundAndClose()

    fun onLoadFailed()

    fun showError()

    fun updateItemList(itemList: List<IBaseAdapterItemWithDiffCallback>)

    fun closeBookDetailPager()

    fun refreshItems()
}
