package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * Search results are shown as store book cells in a grid; ribbons are the shop-campaign badges.
 */
fun List<Book>.toBookCellItems(
    isBundle: Boolean,
    fromSearch: Boolean = false,
    isShowRibbons: Boolean = false
): List<IBaseAdapterItemWithDiffCallback> =
    mapToStoreBookCellAdapterItem(isFilter = fromSearch || !isBundle, showShopCampaign = isShowRibbons)
