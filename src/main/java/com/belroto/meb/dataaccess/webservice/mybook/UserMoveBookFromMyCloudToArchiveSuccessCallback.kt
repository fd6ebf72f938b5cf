/*
 * Parses the status-only reply of the single-book move request and resumes the suspended coroutine
 * with Success or a typed Failure. The reply has no payload, so the status flag alone decides the
 * outcome. A failed status keeps the server's errorCode and description in Unknown, and malformed
 * JSON becomes GsonError tagged with the service name and method.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.model.UserMoveBookFromMyCloudToArchive
import com.belroto.meb.dataaccess.webservice.mybook.model.UserMoveBookFromMyCloudToArchive.Failure
import com.belroto.meb.dataaccess.webservice.mybook.model.UserMoveBookFromMyCloudToArchive.Success
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

class UserMoveBookFromMyCloudToArchiveSuccessCallback(
    private val continuation: Continuation<Result<UserMoveBookFromMyCloudToArchive.Failure, UserMoveBookFromMyCloudToArchive.Success>>,
    private val method: String
) : OnSuccessCallback<String> {

    override fun onSuccess(responseString: String) {
        try {
            val response = (JsonUtil.fromJson<Any>(
                responseString,
                UserMoveBookResponseType().type
            ) as StatusOnlyResponse)

            val result = with(response.status) {
                if (success) Success().asSuccess()
                else Failure.Unknown(errorCode = errorCode, description = description).asFailure()
            }
            continuation.resume(result)
        } catch (e: JsonSyntaxException) {
            // The exception is dropped; only the service name and method identify the failed
            // parse.
            continuation.resume(Failure.GsonError("MyBook", method).asFailure())
        }
    }
}
