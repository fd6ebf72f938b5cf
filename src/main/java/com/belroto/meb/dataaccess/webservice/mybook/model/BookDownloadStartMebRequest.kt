/*
 * Request carrying the token and book id that starts a download, extending BaseRequest.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class BookDownloadStartMebRequest(
    val token: String,
    val book_id: Int
) : BaseRequest()
