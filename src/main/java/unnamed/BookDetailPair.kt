/*
 * Holds a pager's initial data together with its matching BookPagerItem.
 */
package unnamed

import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData

class BookDetailPair(
    val initialData: BookDetailViewPagerInitialData,
    val manageData: BookPagerItem
)
