/*
 * Delivers a failed search to the suspended caller as a Result. The timeout code gives
 * ConnectionTimeOut, and any other code is kept, with its description, in Unknown.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.UserSearchMyCloud
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserSearchMyCloudFailureCallback(
    private val continuation: Continuation<Result<UserSearchMyCloud.Failure, UserSearchMyCloud.Data>>
) : OnFailureCallback {

    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        val result = when (errorCode) {
            // An error code of -1 signals a connection timeout
            Status.ERROR_CODE_CONNECTION_TIMEOUT -> UserSearchMyCloud.Failure.ConnectionTimeOut.asFailure()
            else -> UserSearchMyCloud.Failure.Unknown(errorCode, failureDescription).asFailure()
        }
        // This path never produces Data. The continuation's Data type parameter only matches the
        // success callback for the same request.
        continuation.resume(result)
    }

}
