/*
 * Groups the request and response shapes for a per-book promotion check: Request sends a list of
 * book ids, and Data wraps an optional list of PromotionListByBookId entries.
 */
package com.belroto.meb.dataaccess.webservice.store.model

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.google.gson.annotations.SerializedName

class UserCheckPromotionAPIData {
    data class Request(val book_id_list: List<Int>) : BaseRequest()

    data class Data(
        val promotion_list_by_book_id: List<PromotionListByBookId>?)

    /**
     * SerializedName maps each snake_case JSON key to a camelCase property, carrying the used and
     * maximum order quotas and the promotional and original baht and dollar prices for one book
     * id.
     */
    data class PromotionListByBookId(
        @SerializedName("book_id") val bookId: Int?,
        @SerializedName("quota_max_order_success") val quotaMaxOrderSuccess: Int?,
        @SerializedName("quota_used_order_success") val quotaUsedOrderSuccess: Int?,
        @SerializedName("promotion_price_baht") val promotionPriceBaht: Double?,
        @SerializedName("promotion_price_dollar") val promotionPriceDollar: Double?,
        @SerializedName("original_price_baht") val originalPriceBaht: Double?,
        @SerializedName("original_price_dollar") val originalPriceDollar: Double?
    )

}
