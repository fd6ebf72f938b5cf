/*
 * Describes one book search request to the store web service as a BaseRequest subclass. Only
 * filter, sort and page_no must always be supplied, and result_per_page must be passed even if
 * null; every other criterion has a default. Paging uses page_no together with result_per_page,
 * and the price range uses from_book_price and to_book_price.
 */
package com.belroto.meb.dataaccess.webservice.store.model.search

import com.belroto.meb.asynctask.webservice.BaseRequest

data class UserSearchBookRequest(
        val platform: String = "web",
        val filter: UserSearchBookFilter,
        val user_id_publisher: Int? = null,
        val price: String = PRICE_ALL,  // free, paid, all
        val sort: UserSearchBookSort,
        val file_type: String? = null,
        val result_per_page: Int?,
        val page_no: Int,
        val exact_keyword: Int? = null,
        val bundle_type: Int? = null,
        val show_bundle_type_support: Int? = null,
        val is_use_search_service: Int? = null,
        val is_mag: String? = null,  //IS_MAG_ALL, IS_MAG_YES, IS_MAG_NO
        val content_type_list: List<String>? = null, //values of CONTENT_TYPE_*
        val category_id_list: List<Int>? = null,
        val from_book_price: Float? = null,
        val to_book_price: Float? = null
) : BaseRequest() {
    companion object {
        /**
         * Accepted values for price; the field defaults to PRICE_ALL.
         */
        const val PRICE_ALL = "all"
        const val PRICE_FREE = "free"
        const val PRICE_PAID = "paid"

        /**
         * Values for is_mag; IS_MAG_ALL uses the same string as PRICE_ALL, but the two sets belong
         * to different fields.
         */
        const val IS_MAG_ALL = "all"
        const val IS_MAG_YES = "yes"
        const val IS_MAG_NO = "no"

        /**
         * Entries for content_type_list, so one request can list several content types at once.
         */
        const val CONTENT_TYPE_BOOK = "book"
        const val CONTENT_TYPE_AUDIO = "audio"
    }
}
