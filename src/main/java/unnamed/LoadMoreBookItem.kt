/*
 * Loading placeholder cell used in store lists and the book detail pager, where it opens a
 * load-more fragment. Any two instances count as the same item with the same contents, for both
 * DiffUtil and ViewPager2. It carries no saved detail data, and it sizes itself from the screen
 * width and the configured cell width.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailLoadMoreFragment
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.view.viewmodel.BaseLoadingAdapterItem
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

/**
 * LoadMoreBookItem
 */
class LoadMoreBookItem : BaseLoadingAdapterItem(), BookDetailPage {

    override fun getLayoutId(): Int = R.layout.new_store_loading_book_cell_adapter_item

    // IBaseViewPager2AdapterItem
    override fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return item is LoadMoreBookItem
    }
    override fun areViewPager2ContentsTheSame(item: IBaseViewPager2AdapterItem)  = true
    /**
     * The ID is fixed and does not depend on position, so the pager sees every placeholder as one
     * stable item.
     */
    override fun getViewPager2ItemId(position: Int) = IBaseViewPager2AdapterItem.LOADING_BOOK_CELL_ITEM_ID
    override fun createViewPager2ItemFragment(): Fragment = BookDetailLoadMoreFragment()

    // BookDetailPage
    override fun createSavedInstanceDataForBookDetail() : BookDetailViewPagerInitialDataHolder? {
        return null
    }

    // for DiffUtil
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is LoadMoreBookItem
    }
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is LoadMoreBookItem
    }

    // other public functions
    fun calculateItemWidth(context: Context): Float {
        val horizontalSpace = ResourceUtils.screenWidth(context)
        val itemMargin = ResourceUtils.dimension(R.dimen.store_item_margin)
        // Counts how many whole cells fit, each with margins on both sides; e.g. screen 1080,
        // width 300, margin 10 gives 1080/320, truncated to 3.
        val columnCountRes = (horizontalSpace / (columnWidth + itemMargin * 2)).toInt().toFloat()
        // Spreads the leftover width evenly over the columns: (1080 - 960) / 3 = 40, and the next
        // line returns 20.
        val columnWidthRes = (horizontalSpace - (columnWidth + itemMargin * 2) * columnCountRes) / columnCountRes
        return columnWidthRes / 2
    }

    val columnWidth = CellSizeConfig.instance.storeCardBookCellWidth
    val columnGap = CellSizeConfig.instance.storeBookThumbnailCellHeight
}
