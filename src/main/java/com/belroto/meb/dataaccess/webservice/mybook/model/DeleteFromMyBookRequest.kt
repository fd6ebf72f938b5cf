/*
 * Holds a token like the other requests, but its book ids are Strings, not the Ints used by
 * ConfirmBooksDeletedRequest.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest

// [General] : One WebService Json Data Request.
class  DeleteFromMyBookRequest(token: String, book_id_list: List<String>) : BaseRequest() {

    val token: String = token
    val book_id_list: List<String> = book_id_list

}
