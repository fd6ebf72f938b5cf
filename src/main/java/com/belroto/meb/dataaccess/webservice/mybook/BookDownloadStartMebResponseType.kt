/*
 * Captures BookDownloadStartMebResponse as a reusable Gson TypeToken for deserializing that reply.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse
import com.google.gson.reflect.TypeToken

class BookDownloadStartMebResponseType : TypeToken<BookDownloadStartMebResponse>()
