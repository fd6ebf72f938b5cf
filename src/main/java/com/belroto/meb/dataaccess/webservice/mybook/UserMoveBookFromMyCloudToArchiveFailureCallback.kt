/*
 * Maps a failed call to move one book into the archive onto a Result failure and resumes the
 * waiting coroutine with it. Timeouts become ConnectionTimeOut. Every other code, such as 500,
 * becomes Unknown(500, description), so the caller can still see the raw code.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.UserMoveBookFromMyCloudToArchive
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserMoveBookFromMyCloudToArchiveFailureCallback(
    private val continuation: Continuation<Result<UserMoveBookFromMyCloudToArchive.Failure, UserMoveBookFromMyCloudToArchive.Success>>
) : OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        val result: Result<UserMoveBookFromMyCloudToArchive.Failure, UserMoveBookFromMyCloudToArchive.Success> =
            when (errorCode) {
                // An error code of -1 signals a connection timeout
                Status.ERROR_CODE_CONNECTION_TIMEOUT -> UserMoveBookFromMyCloudToArchive.Failure.ConnectionTimeOut.asFailure()
                else -> UserMoveBookFromMyCloudToArchive.Failure.Unknown(errorCode, failureDescription).asFailure()
            }
        // Resuming twice throws, so this callback must be used for one request only.
        continuation.resume(result)
    }
}
