/*
 * Request payload that pairs a token with one Int book id, built on BaseRequest.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class BookStructDownloadMebRequest(
    token: String,
    book_id: Int
) : BaseRequest() {

    val token: String = token

    val book_id: Int = book_id
}
