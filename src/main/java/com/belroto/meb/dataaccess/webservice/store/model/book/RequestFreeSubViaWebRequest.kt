/*
 * Request holding a token, a subs_package_id and a nullable promo_code with no default, so callers
 * must pass it, even as null.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import com.belroto.meb.asynctask.webservice.BaseRequest

class RequestFreeSubViaWebRequest(
    val token: String,
    val subs_package_id: Int,
    val promo_code: String?
) : BaseRequest()
