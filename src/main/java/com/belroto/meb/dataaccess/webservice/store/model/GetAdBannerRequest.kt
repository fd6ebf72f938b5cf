/*
 * Request model extending BaseRequest with an app page string and integer page id.
 */
package com.belroto.meb.dataaccess.webservice.store.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class GetAdBannerRequest(val app_page: String, val page_id: Int) : BaseRequest()
