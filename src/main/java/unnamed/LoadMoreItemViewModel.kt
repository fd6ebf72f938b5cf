/*
 * A book detail pager page that shows a load-more progress cell, hosted in a
 * BookDetailLoadMoreFragment.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment

import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailLoadMoreFragment
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

class LoadMoreItemViewModel(val itemHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT) : IBaseAdapterItemViewModel,
    BookDetailPage {

    /**
     * The id is fixed, so every instance maps to the same pager item.
     */
    override fun getViewPager2ItemId(position: Int): Long = IBaseViewPager2AdapterItem.LOADING_BOOK_CELL_ITEM_ID

    /**
     * Any two load-more items count as the same item, whatever their itemHeight.
     */
    override fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        if (item is LoadMoreItemViewModel) return true
        return false
    }

    /**
     * Contents always match, so the page is never rebound on an update.
     */
    override fun areViewPager2ContentsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return true
    }

    override fun createViewPager2ItemFragment(): Fragment = BookDetailLoadMoreFragment()

    /**
     * No initial data holder is given, since the page shows only a progress view.
     */
    override fun createSavedInstanceDataForBookDetail(): BookDetailViewPagerInitialDataHolder? =
        null

    override fun getLayoutId() = R.layout.layout_loadmore_progress
}
