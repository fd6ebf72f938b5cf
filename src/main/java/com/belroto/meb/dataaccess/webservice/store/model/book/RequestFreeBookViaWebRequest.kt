/*
 * Request holding a token, a book_id and a nullable promo_code that defaults to null when the
 * caller leaves it out.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import com.belroto.meb.asynctask.webservice.BaseRequest

class RequestFreeBookViaWebRequest(
    val token: String,
    val book_id: Int,
    val promo_code: String? = null
) : BaseRequest()
