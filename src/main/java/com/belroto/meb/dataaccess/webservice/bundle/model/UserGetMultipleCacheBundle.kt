/*
 * Describes one call that fetches several cached book pages at once. The Request lists page
 * caches, each with its condition strings, and Data returns one PageCacheResponse per page cache,
 * holding one CacheResponse per condition. Gson maps the snake_case JSON keys to camelCase fields
 * through SerializedName.
 */
package com.belroto.meb.dataaccess.webservice.bundle.model

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.dataaccess.webservice.store.model.book.CacheBookData
import com.google.gson.annotations.SerializedName

class UserGetMultipleCacheBundle {

    /**
     * The fields are already named in snake_case, so Gson writes them under these exact keys with
     * no annotations.
     */
    data class Request(val bundle_type: Int, val page_cache_list: List<PageCacheList>, val content_type: String) : BaseRequest()

    data class PageCacheList(@SerializedName(value = "page_cache") val pageCache : String,
                             @SerializedName(value = "condition_list") val conditionList : List<String>)

    data class Data(@SerializedName(value = "page_cache_list") val pageCacheList : List<PageCacheResponse>)

    data class PageCacheResponse(@SerializedName(value = "page_cache") val pageCache : String,
                                 @SerializedName(value = "cache_list") val cacheList : List<CacheResponse>)

    /**
     * Every field is nullable, so an entry with missing keys still parses, and callers must check
     * each value before use.
     */
    data class CacheResponse(@SerializedName(value = "condition") val condition : String?,
                             @SerializedName(value = "page_count") val pageCount : Int?,
                             @SerializedName(value = "count") val count : Int?,
                             @SerializedName(value = "result_per_page") val resultPerPage : Int?,
                             @SerializedName(value = "book_list") val bookList : List<CacheBookData>?)

    sealed class Fail {
        object InternetFail : Fail()
    }
}
