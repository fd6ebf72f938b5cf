/*
 * A BaseRequest subclass carrying a non-null token string and one integer book_id.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import com.belroto.meb.asynctask.webservice.BaseRequest

internal class GetBookTocRequest(
        val token: String,
        val book_id: Int
) : BaseRequest()
