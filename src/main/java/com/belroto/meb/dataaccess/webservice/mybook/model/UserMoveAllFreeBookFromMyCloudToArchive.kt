/*
 * Holds the token-only request, an empty success marker and the failure cases (timeout, Gson error
 * naming the api and method, or an unknown error code) for moving every free book to the archive.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserMoveAllFreeBookFromMyCloudToArchive() {
    class Request(val token: String) : BaseRequest()
    class Success

    sealed class Failure {
        object ConnectionTimeOut: Failure()
        class GsonError(val api: String, val method: String): Failure()
        class Unknown(val errorCode: Int, val description: String): Failure()
    }
}
