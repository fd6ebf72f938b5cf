/*
 * Pairs an optional download-start response with an isNewBook flag, false by default.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class BookDownloadStartMebSyncResponse(
    val data: BookDownloadStartMebResponse?= null,
    val isNewBook: Boolean = false
)
