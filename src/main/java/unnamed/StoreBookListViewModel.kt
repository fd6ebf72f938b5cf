/*
 * Holds the paged book list for one store section. Added books are kept raw and mapped into cells,
 * which are appended to an accumulated cell list and handed to the base adapter view model. Detail
 * pages and book cells are then republished through live data. Removal and retry rebuild cells
 * from the raw books, and promotion API results are written into matching book cells.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

open class StoreBookListViewModel(var bookType: ViewType, private val showPromotion: Boolean = false, private val showShopCampaign: Boolean = false): BaseRecyclerviewAdapterItemViewModel() {

    var hasMoreItems = false
    override val loadingItem = LoadMoreBookItem()
    override val tapToRetryItem = TapToRetryBookCell(bookType)
    /**
     * Raw books are kept so cells can be rebuilt after a removal or a retry.
     */
    private val books = ArrayList<Book>()
    val liveData = MutableLiveData<List<BookDetailPage>>()
    /**
     * Cells accumulated across pages; updateItems only appends to it.
     */
    private val items = ArrayList<IBaseAdapterItemWithDiffCallback>()

    private val promotionData = MutableLiveData<List<BookCellItem>>()
    /**
     * Both getters return the same live data object.
     */
    fun getPromotionList() = promotionData
    fun getPromotionLiveData() = promotionData
    
    fun updateItems(newItems: List<IBaseAdapterItemWithDiffCallback>, hasMore: Boolean) {
        hasMoreItems = hasMore
        items.addAll(newItems)
        updateItem(items, hasMore)
        liveData.value = item.filterIsInstance<BookDetailPage>()
        tapToRetryItem.isRetrying.set(false)
        refreshPromotions()
    }

    fun addBooks(newBooks: List<Book>, hasMore: Boolean) {
        books.addAll(newBooks)
        // The grid flag is set only when this list's type is the horizontal store type.
        updateItems(newBooks.mapToStoreBookCellAdapterItem(showPromotion = showPromotion, isFilter = bookType == ViewType.STORE_HORIZONTAL_RECYCLERVIEW, bookType = bookType, showShopCampaign = showShopCampaign), hasMore)
    }
    
    fun refreshPromotions() {
        promotionData.value = item.filterIsInstance<BookCellItem>()
    }

    fun refreshBookItems() {
        items.filterIsInstance<BookCellItem>().forEach { it.refresh() }
    }

    fun showItemsOrRetry() {
        tapToRetryItem.isRetrying.set(false)
        if (books.isNotEmpty()) {
            // Remapped with the same options as addBooks, so these cells match the ones built
            // there.
            showTapToRetry(books.mapToStoreBookCellAdapterItem(showPromotion = showPromotion, isFilter = bookType == ViewType.STORE_HORIZONTAL_RECYCLERVIEW, bookType = bookType, showShopCampaign = showShopCampaign))
        } else {
            // With no raw books, the current cells, possibly none, are shown as they are.
            showTapToRetry(items)
        }
        refreshPromotions()
    }

    fun clearItems() {
        books.clear()
        items.clear()
        updateItem(items, false)
        refreshPromotions()
    }
    /**
     * seriesId takes precedence when both are given. With neither, nothing is removed, but all
     * cells are still rebuilt and republished.
     */
    fun removeBooksMatching(bookId: Int? = null, seriesId: Int? = null) {
        if (seriesId != null) {
            books.removeAll {
                it.seriesId == seriesId
            }
        } else if (bookId != null) {
            books.removeAll { it.bookId == bookId }
        }
        // Cleared first because updateItems appends; without it the old cells would stay beside
        // the rebuilt ones.
        items.clear()
        updateItems(books.mapToStoreBookCellAdapterItem(showPromotion = showPromotion, isFilter = bookType == ViewType.STORE_HORIZONTAL_RECYCLERVIEW, bookType = bookType, showShopCampaign = showShopCampaign), hasMoreItems)
    }
    fun applyPromotionData(mapData: HashMap<Int, UserCheckPromotionAPIData.PromotionListByBookId>){
        // Only cells that are both trackers and book cells are updated, and cells whose book ID
        // has no entry in the map keep their values.
        items.asSequence().filterIsInstance<ProgressTracker>().forEach{
            val baseBookItem = it as? BookCellItem
            if (baseBookItem != null) {
                val data = mapData[baseBookItem.bookId]
                if (data != null) {
                    it.value = data.quotaMaxOrderSuccess.orDefault()
                    // Sets the used count; BookCellItem.increment replaces it rather than adding.
                    it.increment(data.quotaUsedOrderSuccess.orDefault())
                    it.setFraction(data.promotionPriceBaht.orDefault())
                }
            }
        }
    }
}
