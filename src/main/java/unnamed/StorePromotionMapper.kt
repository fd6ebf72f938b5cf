/*
 * Turns promotion books into book cell view models for a store list. The main mapper works out
 * each cell's values. The plural wrapper passes its arguments on in the same order under other
 * names. StoreBookCellAdapterItem then reorders them to fit BookCellViewModel's constructor, where
 * salePrice comes before originalPrice and serverTime moves after serverDate. Every cell from one
 * call shares the same serverTime field.
 */
package unnamed
import androidx.databinding.ObservableField

import androidx.databinding.ObservableInt
import java.util.Date
import kotlin.math.max

/**
 * originalPrice is the larger of the first type-one promotion item's originalPriceBaht (0.0 when
 * there is none) and priceCover, so 120.0 and 150.0 give 150.0. A missing book name becomes "" and
 * missing promotion items become an empty list.
 */
fun List<PromotionBook>.mapToStorePromotionBookCellAdapterItem(
    serverTime: ObservableField<Long>,
    date: Date,
    isDetail: Boolean = false,
    isSalableBook: Boolean
) = this.map {
    // Each cell wraps its quota counts in its own new ObservableInt, so no other cell sees these
    // counts. The date argument becomes the cell's updateListSignal.
    StoreBookCellAdapterItem(
        book = it,
        thumbnailPath = it.getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.getGlobalContext()),
        promotionName = it.promotionName,
        bookName = it.books?.firstOrNull()?.bookName ?: "",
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

/**
 * The same cells under the name and argument names the promotion category page gives this mapper.
 */
fun List<PromotionBook>.mapToStorePromotionBookCellAdapterItems(
    nowDate: ObservableField<Long>,
    currentDate: Date,
    restrictBookCell: Boolean = false,
    enableShowReview: Boolean
) = mapToStorePromotionBookCellAdapterItem(nowDate, currentDate, restrictBookCell, enableShowReview)

/**
 * The promotion book cell (BookCellViewModel) under the name and argument names the promotion
 * mappers give it.
 */
fun StoreBookCellAdapterItem(
    book: Book, thumbnailPath: String, promotionName: String, bookName: String, author: String,
    originalPrice: Double, salePrice: Double, promotionItems: List<PromotionBookBenefit>,
    serverTime: ObservableField<Long>?, serverDateTime: Date, serverDate: Date?, updateListSignal: Date?,
    rating: Double, isDetail: Boolean, isSalableBook: Boolean,
    quotaMaxOrderSuccess: ObservableInt, quotaUsedOrderSuccess: ObservableInt
) = BookCellViewModel(
    book, thumbnailPath, promotionName, bookName, author, salePrice, originalPrice, promotionItems,
    serverDateTime, updateListSignal, serverDate, serverTime, rating, isDetail, isSalableBook,
    quotaMaxOrderSuccess, quotaUsedOrderSuccess
)
