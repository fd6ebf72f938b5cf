/*
 * Request body for fetching cached magazines by condition, page number and page size.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserGetCacheMagazineRequest(
        val condition: String,
        val page_no: Int,
        val result_per_page: Int,
        val token: String
) : BaseRequest()
