/*
 * BaseRequest carrying a token and a non-null list of Int book ids, which may be empty.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class ConfirmBooksDeletedRequest(token: String
                                 , book_id_list: List<Int>
): BaseRequest()
{

    val token: String = token

    val book_id_list: List<Int> = book_id_list
}
