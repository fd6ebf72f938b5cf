/*
 * Request body for fetching cached feature-category items, paged by a page_cache string and
 * filtered by gender.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserGetCacheFeatureCategoryRequest(
        val token: String,
        val category_id_list: List<String>,
        val page_cache: String,
        val result_per_page: Int,
        val gender: String
) : BaseRequest()
