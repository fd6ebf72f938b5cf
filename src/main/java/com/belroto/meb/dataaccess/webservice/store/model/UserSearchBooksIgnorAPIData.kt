/*
 * Describes a paged book lookup by a list of ids: Request carries the ids and paging values, and
 * Data returns a count together with ResultBooks rows.
 */
package com.belroto.meb.dataaccess.webservice.store.model

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.google.gson.annotations.SerializedName

class UserSearchBooksIgnorAPIData {
    data class Request(
        val book_id_list: List<Int>? = null,
        val result_per_page: Int? = null,
        val page_no: Int? = null
    ): BaseRequest()
    /**
     * SerializedName ties each property to its Gson JSON key, so bookId reads book_id while every
     * other property name already matches its key.
     */
    data class ResultBooks(
        @SerializedName("book_id")
        val bookId: Int?,
        @SerializedName("book_name")
        val book_name: String?,
        @SerializedName("adult")
        val adult: Int?,
        @SerializedName("book_baht_price")
        val book_baht_price: Float?,
        @SerializedName("book_dollar_price")
        val book_dollar_price: Float?,
        @SerializedName("book_cover_price")
        val book_cover_price: Float?,
        @SerializedName("book_thumbnail_path")
        val book_thumbnail_path: String?,
        @SerializedName("unpromoted")
        val unpromoted: Int?
    )
    data class Data(
        val count: Int,
        val books: List<ResultBooks>
    )
}
