/*
 * ViewPager2 page for one book's detail; the fragment and the saved-state holder are both built
 * from bookId alone.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailMainFragment
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

/**
 * 書籍詳細表示ItemのViewPager2項目
 */
internal class BookDetailPagerItem(
    override val bookId: Int
) : BookDetailPage {

    override fun createSavedInstanceDataForBookDetail(): BookDetailViewPagerInitialDataHolder =
        BookDetailViewPagerInitialDataHolder(bookData = BookDetailInitialData(bookId))

    override fun createViewPager2ItemFragment(): Fragment =
        BookDetailMainFragment.newInstance(BookDetailInitialData(bookId))

    override fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean =
        item is BookDetailPagerItem && item.bookId == bookId

    /**
     * Always true, so a page with the same book id is never treated as changed.
     */
    override fun areViewPager2ContentsTheSame(item: IBaseViewPager2AdapterItem): Boolean = true
}
