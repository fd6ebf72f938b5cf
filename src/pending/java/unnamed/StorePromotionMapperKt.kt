package unnamed
import androidx.databinding.ObservableField

import androidx.databinding.ObservableInt
import java.util.Date
import kotlin.math.max

fun List<PromotionBook>.mapToStorePromotionBookCellAdapterItem(
    serverTime: ObservableField<Long>,
    date: Date,
    isDetail: Boolean = false,
    isSalableBook: Boolean
) = this.map {
    StoreBookCellAdapterItem(
        book = it,
        thumbnailPath = it.getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.getGlobalContext()),
        promotionName = it.promotionName,
        bookName = it.books?.get(0)?.bookName ?: "",
        author = it.author,
        originalPrice = max(
            it.promotionItems?.firstOrNull { it.isTypeOne }?.originalPriceBaht
                ?: 0.0, it.priceCover
        ),
        salePrice = it.buyingPrice,
        promotionItems = it.promotionItems ?: listOf(),
        serverTime = serverTime,
        serverDateTime = it.serverDateTime,
        serverDate = it.date,
        updateListSignal = date,
        rating = it.rating,
        isDetail = isDetail,
        isSalableBook = isSalableBook,
        quotaMaxOrderSuccess = ObservableInt(it.quotaMaxOrderSuccess),
        quotaUsedOrderSuccess = ObservableInt(it.quotaUsedOrderSuccess)
    )
}
