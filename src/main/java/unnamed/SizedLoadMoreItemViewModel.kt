/*
 * Stands in for a loading row in lists and for a loading page in a ViewPager2 pager. Width and
 * height are held as observable ints, defaulting to match-parent and wrap-content. The item width
 * and height accessors hand back those same objects. Its comparison methods match any other
 * instance of this class, and the pager hooks give a fixed id and a new load-more fragment on each
 * call.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailLoadMoreFragment
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

/**
 * Placeholder row shown while more pages load.
 */
class SizedLoadMoreItemViewModel(
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
): IBaseAdapterItemViewModel, BookDetailPage {

    val width: ObservableInt = ObservableInt(width)

    val height: ObservableInt = ObservableInt(height)

    /**
     * Returns the width object itself, so a change made through either name shows in both.
     */
    val itemWidth: ObservableInt get() = width

    val itemHeight: ObservableInt get() = height

    override fun createSavedInstanceDataForBookDetail(): BookDetailViewPagerInitialDataHolder? {
        return null
    }

    override fun getLayoutId(): Int = R.layout.recyclerview_item_loading_new

    fun isSameKind(other: IBaseAdapterItemViewModel): Boolean {
        return other is SizedLoadMoreItemViewModel
    }

    /**
     * Width and height are not compared, so two instances with different sizes still count as
     * equal.
     */
    fun isSameContent(other: IBaseAdapterItemViewModel): Boolean = isSameKind(other)

    fun isSameItem(other: IBaseAdapterItemViewModel): Boolean {
        return other is SizedLoadMoreItemViewModel
    }

    override fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return item is SizedLoadMoreItemViewModel
    }

    /**
     * Answers true for any item, so contents are never compared.
     */
    override fun areViewPager2ContentsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return true
    }

    /**
     * A fixed id keeps the page identity stable; real items must not use this id.
     */
    override fun getViewPager2ItemId(position: Int): Long {
        return IBaseViewPager2AdapterItem.LOADING_BOOK_CELL_ITEM_ID
    }

    override fun createViewPager2ItemFragment(): Fragment {
        return BookDetailLoadMoreFragment()
    }
}
