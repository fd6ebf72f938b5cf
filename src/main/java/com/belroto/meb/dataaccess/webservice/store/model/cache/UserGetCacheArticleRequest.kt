/*
 * Article cache request parameters as a BaseRequest subclass; only content_type may be null, and
 * every other field is required.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserGetCacheArticleRequest(
    val pageCache: String,
    val option: CacheOption,
    val content_type: String?,
    val page_no : Int,
    val result_per_page : Int,
    val page_size: String,
    val article_species: String,
    val token: String) : BaseRequest()
