/*
 * Models one book search call named by METHOD: Request carries the ids and paging sent, Data the
 * count and books returned, and Failure the ways the call can end without usable data.
 */
package com.belroto.meb.dataaccess.webservice.store.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserSearchBooksIgnoreStore {

    companion object {

        const val METHOD = "userSearchBooksIgnorStore"
    }

    /**
     * Every field defaults to null, so a Request can be built with any mix of book ids, page size
     * and page number.
     */
    class Request (
        val book_id_list: List<Int>? = null,
        val result_per_page: Int? = null,
        val page_no: Int? = null

    ) : BaseRequest()

    class Data (
        val count: Int,
        val books: List<BookData>

    ) {

        /**
         * Each field is nullable, so a decoded book may lack any value, including its id and
         * prices.
         */
        class BookData (
            val book_id: Int?,
            val book_name: String?,
            val adult: Int?,
            val book_baht_price: Double?,
            val book_dollar_price: Double?,
            val book_cover_price: Double?,
            val book_thumbnail_path: String?,
            val thumbnail_edition: Int?,
            val unpromoted: Int?,
            val quota_max_order_success: Int?,
            val quota_used_order_success: Int?,
            val promotion_price_baht: Double?,
            val promotion_price_dollar: Double?,
            val original_price_baht: Double?,
            val original_price_dollar: Double?
        )
    }

    /**
     * Failure is sealed, so a when over it can cover all four cases without an else branch.
     */
    sealed class Failure {

        object ConnectionTimeOut: Failure()

        object SuccessWithNoData: Failure()

        /**
         * Keeps the api and method names so a decoding error can be traced to its call.
         */
        class GsonError(val api: String, val method: String): Failure()

        class Unknown(val code: Int, val description: String): Failure()
    }
}
