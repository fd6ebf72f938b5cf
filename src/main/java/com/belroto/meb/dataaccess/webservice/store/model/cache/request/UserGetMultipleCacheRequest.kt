/*
 * Bundles the values for one BaseRequest: a token, content type and page strings, a condition
 * list, and category id settings.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache.request

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.dataaccess.webservice.store.model.cache.ConditionCacheWithVersionModel

/**
 * Only id may be null; every other value must be supplied.
 */
data class UserGetMultipleCacheRequest(
    val token: String,
    val content_type: String,
    val page_cache: String,
    val condition_list: List<ConditionCacheWithVersionModel>,
    val id : Int?,
    val use_server_show_cat_id: Int,
    val show_cat_id_list: List<String>
) : BaseRequest()
