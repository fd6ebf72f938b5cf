/*
 * A view-pager item for the book detail pages. Its book id defaults to null, and it can supply
 * optional saved-state data.
 */
package unnamed

import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

interface BookDetailPage : IBaseViewPager2AdapterItem {
    val bookId: Int?
        get() = null

    fun createSavedInstanceDataForBookDetail(): BookDetailViewPagerInitialDataHolder?
}
