package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest

/**
 * Asks which shelf books are similar to the given ids.
 */
class UserCheckSimilarInMyShelfRequest(val token: String, val book_id_list: List<Int>) : BaseRequest()
