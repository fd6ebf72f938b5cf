/*
 * Request carrying a token and a book_id; its empty body adds nothing to BaseRequest.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import com.belroto.meb.asynctask.webservice.BaseRequest

class RequestSampleBookRequest(val token: String, val book_id: Int): BaseRequest() {}
