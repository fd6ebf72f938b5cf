/*
 * Holds the request, failure and reply shapes for one paged store call that returns books grouped
 * with series details. Request carries a page cache, a cache option and paging values, Fail names
 * each outcome that is not a success, and Data holds the reply.
 */
package com.belroto.meb.dataaccess.webservice.store.model

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.dataaccess.webservice.store.model.book.CacheBookData
import com.belroto.meb.dataaccess.webservice.store.model.cache.CacheOption

class UserGetGroupedBooks {
    data class Request(
        val page_cache: String,
        val option: CacheOption,
        val target_page_no: Int,
        val result_per_page: Int,
        val content_type: String
    ) : BaseRequest()

    /**
     * Sealed, so a when over Fail can be exhaustive without an else branch; each case is an
     * object, so cases compare by identity and carry no detail.
     */
    sealed class Fail {
        object InternetFail : Fail()
        object BooksEmpty : Fail()
        object InvalidPageCache : Fail()
        object InvalidOption : Fail()
        object InvalidTargetPageNO : Fail()
        object InvalidResultPerPage : Fail()
        object InvalidInputBundleType : Fail()
        object InvalidContentType : Fail()
    }

    /**
     * Every field is nullable, so callers must handle any value missing from the reply.
     */
    data class Data(
        val result_per_page: Int?,
        val book_list: List<CacheBookData>?,
        val series_id: Int?,
        val series_name: String?,
        val user_id_publisher: Int?,
        val publisher_writer: String?,
        val issue_count: Int?,
        val cover_book_id: Int?,
        val thumbnail_edition: Int?,
        val book_thumbnail_path: String?,
        val image_cover_path: String?,
        val is_completed: Int?,
        val series_description: String?,
        val server_datetime: String?
    )
}
