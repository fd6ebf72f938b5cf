package com.belroto.meb.dataaccess.webservice.store.model

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Groups the request and reply types for the promotion check on a list of book ids.
 */
class UserCheckPromotionAPIData {
    data class Request(val book_id_list: List<Int>) : BaseRequest()

    data class Data(
        val promotion_list_by_book_id: List<PromotionListByBookId>?)

    /**
     * Each entry maps snake_case JSON keys to camelCase fields and holds one book's promotion
     * quota and prices; any field may be null.
     */
    data class PromotionListByBookId(
        @JsonField("book_id") val bookId: Int?,
        @JsonField("quota_max_order_success") val quotaMaxOrderSuccess: Int?,
        @JsonField("quota_used_order_success") val quotaUsedOrderSuccess: Int?,
        @JsonField("promotion_price_baht") val promotionPriceBaht: Double?,
        @JsonField("promotion_price_dollar") val promotionPriceDollar: Double?,
        @JsonField("original_price_baht") val originalPriceBaht: Double?,
        @JsonField("original_price_dollar") val originalPriceDollar: Double?
    )

}
