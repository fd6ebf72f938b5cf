/*
 * Parses a successful web-service reply into a list of book data and resumes the suspended
 * coroutine with a Result. A JSON syntax error is caught and also becomes a failure, so a
 * malformed reply reaches the caller as a value.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMultipleOptkeyBookData
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMultipleOptkeyData
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMultipleOptkeyRequest
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil
import unnamed.StringUtils

class UserGetMultipleOptkeyAsyncSuccessCallback(
    private val continuation: Continuation<Result<String, List<UserGetMultipleOptkeyBookData>>>,
    private val method: String,
    private val request: UserGetMultipleOptkeyRequest
) : OnSuccessCallback<String> {

    override fun onSuccess(it: String) {
        try {
            val responses = (JsonUtil.fromJson<Any>(it, UserGetMultipleOptkeyAsyncResponseType().type)
                    as ResponseBody<UserGetMultipleOptkeyData>).run {
                // A successful status with data but a null book list gives an empty list. A
                // successful status with null data, or a failed status, gives the status
                // description as the failure.
                if (status.success && data != null) (data?.book ?: emptyList()).asSuccess()
                else status.description.asFailure()
            }

            continuation.resume(responses)
        } catch (e: JsonSyntaxException) {
            // The status is built from the service name, the method, the request as JSON and the
            // exception, and only its description is kept.
            val status = Status.getGsonExceptionStatus("MyBook", method, StringUtils.toJson(request), e)
            continuation.resume(status.description.asFailure())
        }
    }
}
