/*
 * Request payload and failure cases for adding books or series to a user's ignore list.
 */
package com.belroto.meb.dataaccess.webservice.personalize.dataclass

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserAddIgnoreBook {

    /**
     * Either id list may be null.
     */
    data class Request(val token: String, val book_id_list: List<Int>?, val series_id_list: List<Int>?) : BaseRequest()

    sealed class Fail {
        object NetworkFail : Fail()
        object InvalidToken : Fail()
    }

}
