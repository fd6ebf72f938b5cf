/*
 * Request payload for fetching a page of cached promotions, built on BaseRequest; only page_cache
 * and the two paging integers are required, and version defaults to null.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.belroto.meb.asynctask.webservice.BaseRequest

data class UserGetCachePromotionRequest(
    val page_cache: String,
    val option: CachePromotionOption?,
    val change_to: String?,
    val first_sort_key: String?,
    val last_sort_key: String?,
    val show_cat_id_list: List<String>?,
    val tag_id_list: List<Int>?,
    val target_page_no: Int,
    val result_per_page: Int,
    val version: String? = null
): BaseRequest()
