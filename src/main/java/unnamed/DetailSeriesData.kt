/*
 * Collects series-detail adapter items by splitting books on seriesIssueId into a per-page cache
 * keyed by pageNo and an extra list. The extra list keeps growing across calls. The caller sets
 * pageNo before each addBooks.
 */
package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

internal data class DetailSeriesData(
        val resultPerPage: Int, // 何冊単位で表示するか
        var pageNo: Int = 1)
{
    /**
     * ページごとの読み込みBookItemのMap
     */
    val itemsByPage = mutableMapOf<Int, List<IBaseAdapterItemWithDiffCallback>>()

    /**
     * ページに依らず追加されるBookItemのList
     */
    val extraItems = mutableListOf<IBaseAdapterItemWithDiffCallback>()

    public fun addBooks(books: List<Book>, isFromCache: Boolean) {
        // seriesIssueIdが100000以上の書籍はページごとのリストとは分ける
        val bookList = ArrayList<Book>()
        val footprintTrailerCandidateList = ArrayList<Book>()
        books.forEach {
            // For example, 100000 goes to the extra list and 99999 to the page list.
            if (it.seriesIssueId >= 100000) {
                footprintTrailerCandidateList.add(it)
            } else {
                bookList.add(it)
            }
        }

        // Appended on every call, including repeated calls for the same page.
        extraItems.addAll(footprintTrailerCandidateList.createBookShelfItems(isFromCache, isSeriesDetail = true))

        // ページごとのキャッシュを行う
        if (!itemsByPage.containsKey(pageNo)) {
            // The first load of a pageNo wins; later calls for that page leave its items
            // unchanged.
            itemsByPage[pageNo] = bookList.createBookShelfItems(isFromCache, isSeriesDetail = true)
        }
    }
}

/**
 * The series page's book cells, laid out as a grid there; books listed from the store show their
 * promotion.
 */
internal fun List<Book>.createBookShelfItems(isFromCache: Boolean, isSeriesDetail: Boolean): List<IBaseAdapterItemWithDiffCallback> =
    mapToStoreBookCellAdapterItem(showPromotion = isFromCache, isFilter = isSeriesDetail)
