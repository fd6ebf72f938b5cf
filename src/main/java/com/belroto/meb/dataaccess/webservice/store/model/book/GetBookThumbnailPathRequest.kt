/*
 * A BaseRequest subclass carrying a non-null list of integer book ids.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import com.belroto.meb.asynctask.webservice.BaseRequest

internal class GetBookThumbnailPathRequest(val book_id_list: List<Int>) : BaseRequest()
