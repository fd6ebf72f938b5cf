/*
 * Represents one book series as a list and pager item. It derives the card's thumbnail URL, count
 * label and cell size, and its diff callbacks decide when two items are the same entry or have
 * changed. It also builds the detail fragment and the saved data used to open the series. Cell
 * sizes come from CellSizeConfig, and calculateCellWidth turns them into side spacing for
 * full-width layouts.
 */
package unnamed

import android.content.Context

import androidx.fragment.app.Fragment

import com.belroto.meb.R
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.store.model.cache.SeriesItem
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.store.bookdetail.DetailSeriesInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

class SeriesBookItem(val series: SeriesItem,
                     val fullWidth: Boolean,
                     override var type: ViewType,
                     val showSeriesTab: Boolean
) : BookListItem {
    /**
     * Appends a storage path chosen from the app context, then a fixed .gif suffix with a version
     * query, to the series' thumbnail path.
     */
    val thumbnailUrl: String = series.bookThumbnailPath + ThumbnailUtil.storagePath(GlobalVariables.appContext) + ".gif?v=1"

    /**
     * Shows the issue count followed by a fixed unit word. Only for completed series does it
     * append the completed label in parentheses.
     */
    val countLabel: String = "${series.issueCount} เล่ม ${ if (series.isCompleted) "( ${StringResources.getString(R.string.completed_series_tab_label)} )" else "" }"

    val itemWidth: Float = CellSizeConfig.instance.storeCardBookCellWidth
    val itemHeight: Float = CellSizeConfig.instance.storeBookThumbnailCellHeight

    override fun getLayoutId() = R.layout.new_store_group_book_cell_adapter_item

    /**
     * Always true, so any item that matches in areViewPager2ItemsTheSame counts as having
     * unchanged content.
     */
    override fun areViewPager2ContentsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return true
    }

    override fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return item is SeriesBookItem &&
                series.seriesId == item.series.seriesId &&
                series.bookId == item.series.bookId
    }

    override fun getViewPager2ItemId(position: Int): Long = super.getViewPager2ItemId(position)

    /**
     * Two items count as the same only when both the series id and the book id match.
     * areContentsTheSame then compares only the displayed series fields.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is SeriesBookItem &&
                series.seriesId == item.series.seriesId &&
                series.bookId == item.series.bookId
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is SeriesBookItem &&
                series.seriesName == item.series.seriesName &&
                series.publisherName == item.series.publisherName &&
                series.userIdPublisher == item.series.userIdPublisher &&
                series.isCompleted == item.series.isCompleted &&
                series.isShopCampaign == item.series.isShopCampaign
    }

    override fun createViewPager2ItemFragment(): Fragment =
            DetailSeriesFragment.newInstance(
                    series.seriesName,
                    CacheValue.fromKey(series.seriesId.toString()).value,
                    PageCacheType.SERIESID.data,
                    showSeriesTab)

    /**
     * Returns the extra space for each side of a cell when cells span the screen. Example: a
     * screen of 1080, an itemWidth of 300 and a margin of 10 give spacing of 20, so 3 cells of 320
     * fit. That leaves 120, or 20 per side per cell. Items that are not full width return 0.
     */
    fun calculateCellWidth(context: Context): Float {
        if (!fullWidth) return 0f
        val screenWidth = ResourceUtils.getScreenWidth(context)
        val spaceBetween = ResourceUtils.getDimen(R.dimen.store_item_margin) * 2
        val itemCount = (screenWidth / (itemWidth + spaceBetween)).toInt()
        val emptySpace = (screenWidth - ((itemWidth + spaceBetween) * itemCount)) / itemCount / 2
        return emptySpace
    }

    override val bookId: Int? get() {
        return series.bookId
    }

    override fun createSavedInstanceDataForBookDetail() =
            BookDetailViewPagerInitialDataHolder(DetailSeriesInitialData(series.seriesId, series.seriesName, showSeriesTab))

    /**
     * A series card offers its books for sale; the card itself has no buy button to update.
     */
    override fun getPresenter(): BuyButtonState = BuyButtonState.Buy

    override fun refresh() {

    }


}
