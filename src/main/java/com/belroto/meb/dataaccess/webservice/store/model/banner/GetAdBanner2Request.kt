/*
 * Banner request parameters: app_page and value are required strings, while item_type and
 * item_count may be null.
 */
package com.belroto.meb.dataaccess.webservice.store.model.banner

import com.belroto.meb.asynctask.webservice.BaseRequest

class GetAdBanner2Request (
	val app_page: String,
	val value: String,
	val item_type: List<String>?,
	val item_count: Int?

) : BaseRequest() {

}
