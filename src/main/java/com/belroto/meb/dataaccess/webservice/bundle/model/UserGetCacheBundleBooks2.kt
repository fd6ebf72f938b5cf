/*
 * Nests the request, result and failure types for one paged fetch of CacheBookData, with a
 * nullable bundle type.
 */
package com.belroto.meb.dataaccess.webservice.bundle.model

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.dataaccess.webservice.store.model.book.CacheBookData
import com.belroto.meb.dataaccess.webservice.store.model.cache.CacheOption

class UserGetCacheBundleBooks2 {
    /**
     * As a data class, its equality comes from all six fields.
     */
    data class Request(
            val bundle_type: Int?,
            val page_cache: String,
            val option: CacheOption,
            val target_page_no: Int,
            val result_per_page: Int,
            val content_type: String
    ): BaseRequest()

    data class Data(
            val page_count: Int?,
            val count: Int?,
            val result_per_page: Int?,
            val book_list : List<CacheBookData>?
    )

    /**
     * Sealed, so a when over Fail is exhaustive with just these two objects.
     */
    sealed class Fail {
        object InternetFail : Fail()
        object BooksEmpty : Fail()
    }
}
