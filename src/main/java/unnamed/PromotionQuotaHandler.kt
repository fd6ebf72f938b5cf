/*
 * Walks the promotion list per book and, for each promotion whose order quota is used up, resets
 * that book's cart price to the original price.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData

object PromotionQuotaHandler
    : (UserCheckPromotionAPIData.Data) -> Unit {

    override fun invoke(
        data: UserCheckPromotionAPIData.Data
    ) {
        applyPromotionQuotas(data)
    }

    fun applyPromotionQuotas(
        data: UserCheckPromotionAPIData.Data
    ) {
        // A null list does nothing, and entries with a null bookId are skipped without affecting
        // the rest.
        data.promotion_list_by_book_id?.forEach { promotion ->
            val bookId =
                promotion.bookId?.toInt()
                    ?: return@forEach

            // A positive quota that is used up restores the original price
            val quotaReached =
                promotion.quotaUsedOrderSuccess
                    .orDefault() >=
                        promotion.quotaMaxOrderSuccess
                            .orDefault()
                        && promotion.quotaMaxOrderSuccess
                    .orDefault() > 0

            // For example, 5 used of a maximum of 5 counts as reached, while a maximum of 0 is
            // never treated as reached.
            if (quotaReached) {
                // Only the cart price changes, and only when originalPriceBaht is present.
                promotion.originalPriceBaht
                    ?.toDouble()
                    ?.let { originalPrice ->
                        ManagerRegistry
                            .myCartManager
                            .updateBookInCart(
                                bookId = bookId,
                                price = originalPrice
                            )
                    }
            }
        }
    }
}
