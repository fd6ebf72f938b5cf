/*
 * Has the same shape as the move-all call, but the request also lists the book ids to move.
 * Failures are a timeout, a Gson error or an unknown code.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserMoveBookFromMyCloudToArchive {
    class Request(val token: String, val book_id_list: List<Int>) : BaseRequest()
    class Success

    sealed class Failure {
        object ConnectionTimeOut: Failure()
        class GsonError(val api: String, val method: String): Failure()
        class Unknown(val errorCode: Int, val description: String): Failure()
    }
}
