/*
 * Turns a web-service failure into a Result for a suspended coroutine. onFailure picks
 * ConnectionTimeOut when the code equals Status.ERROR_CODE_CONNECTION_TIMEOUT, and otherwise keeps
 * the code and description in Unknown. It then resumes the continuation with that failure and
 * ignores the Throwable.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.UserMoveAllFreeBookFromMyCloudToArchive
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserMoveAllFreeBookFromMyCloudToArchiveFailureCallback(
    private val continuation: Continuation<Result<UserMoveAllFreeBookFromMyCloudToArchive.Failure, UserMoveAllFreeBookFromMyCloudToArchive.Success>>
) : OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        val result: Result<UserMoveAllFreeBookFromMyCloudToArchive.Failure, UserMoveAllFreeBookFromMyCloudToArchive.Success> =
            when (errorCode) {
                // An error code of -1 signals a connection timeout
                Status.ERROR_CODE_CONNECTION_TIMEOUT -> UserMoveAllFreeBookFromMyCloudToArchive.Failure.ConnectionTimeOut.asFailure()
                else -> UserMoveAllFreeBookFromMyCloudToArchive.Failure.Unknown(errorCode, failureDescription).asFailure()
            }
        // A continuation can be resumed only once, so each instance must get at most one onFailure
        // call.
        continuation.resume(result)
    }
}
