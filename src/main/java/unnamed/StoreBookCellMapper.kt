/*
 * Maps store books to adapter cells. Group books become series cells built from a series record.
 * The rest become book cells whose order quotas are wrapped in observable ints, so later promotion
 * data can update them in place.
 */
package unnamed

import androidx.databinding.ObservableInt

import com.belroto.meb.dataaccess.webservice.store.model.cache.SeriesItem
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

fun List<Book>.mapToStoreBookCellAdapterItem(showPromotion: Boolean = false, isFilter: Boolean = false, bookType: ViewType? = null, showShopCampaign: Boolean = false): List<IBaseAdapterItemWithDiffCallback> {
    return map {
        if (it.isGroupBook) {
            val item = SeriesItem(it.seriesId, it.seriesName, it.publisherId, it.publisherName, it.thumbnailPath.orDefault(), it.bookId, it.isSeriesIsFinal, it.seriesIssueCount, it.isShopCampaign)
            // With no view type passed, series cells default to the horizontal store list type.
            SeriesBookItem(item, showShopCampaign, type = bookType ?: ViewType.STORE_HORIZONTAL_RECYCLERVIEW, showSeriesTab = showPromotion)
        } else {
            val quotaMax = ObservableInt(it.quotaMaxOrderSuccess)
            val quotaRemaining = ObservableInt(it.quotaUsedOrderSuccess)

            BookCellItem(it, isCampaign = showShopCampaign, isSelectable = showPromotion, isGridLayout = isFilter, quotaMaxOrderSuccess = quotaMax, quotaUsedOrderSuccess = quotaRemaining).apply {
                if (bookType != null) this.setType(bookType)
            }
        }
    }
}
