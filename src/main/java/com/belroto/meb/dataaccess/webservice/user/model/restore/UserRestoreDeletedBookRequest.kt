/*
 * Request body for restoring deleted books, holding a token and either one book id or a list of
 * ids.
 */
package com.belroto.meb.dataaccess.webservice.user.model.restore

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserRestoreDeletedBookRequest (
        val token: String,
        val book_id: Int? = null,
        val book_id_list: List<Int>? = null
): BaseRequest()
