package unnamed

import androidx.databinding.ObservableBoolean
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData

/**
 * The rows of the tag search: the tag input row first, then the books found, then the loading,
 * retry or empty row.
 */
class StoreSearchTagViewModel : TagItemListViewModel() {

    val filterChanged = ObservableBoolean(false)

    private val searchInputItem = SearchTagInputItemViewModel()

    init {
        item.add(searchInputItem)
    }

    override fun initItem() {
        super.initItem()
        item.add(searchInputItem)
    }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) updateLoadingCell() else hideLoadingCell()
    }

    fun hideProgress() = hideLoadingCell()

    fun showPromotionBooks(mapData: HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>) {
        item.filterIsInstance<BookCellItem>().forEach {
            val data = mapData[it.getBookId()] ?: return@forEach
            it.value = data.quotaMaxOrderSuccess.orDefault()
            it.increment(data.quotaUsedOrderSuccess.orDefault())
            it.setFraction(data.promotionPriceBaht.orDefault())
        }
        notifyChanged()
    }
}
