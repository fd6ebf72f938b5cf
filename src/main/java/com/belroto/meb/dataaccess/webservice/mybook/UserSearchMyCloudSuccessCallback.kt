/*
 * Parses a search reply and resumes a coroutine with one Result. A successful status yields the
 * data, or SuccessWithNoData carrying the description when data is null. A failed status with the
 * NOT_FOUND code gives the same SuccessWithNoData, and any other code gives Unknown. Malformed
 * JSON gives GsonError, tagged with "MyBook" and the method name.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.model.UserSearchMyCloud
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

class UserSearchMyCloudSuccessCallback(
    private val continuation: Continuation<Result<UserSearchMyCloud.Failure, UserSearchMyCloud.Data>>,
    private val method: String
) : OnSuccessCallback<String> {

    override fun onSuccess(responseString: String) {
        try {
            val response = (JsonUtil.fromJson<Any>(
                responseString,
                UserSearchMyCloudResponseType().type
            ) as ResponseBody<UserSearchMyCloud.Data>)

            // Inside with, success, errorCode and description are read from response.status.
            val result = with(response.status) {
                if (success) {
                    response.data?.asSuccess() ?: UserSearchMyCloud.Failure.SuccessWithNoData(description).asFailure()
                } else if (errorCode == UserSearchMyCloud.ErrorCode.NOT_FOUND) {
                    // Error code 11 is treated as a search that returned no data
                    UserSearchMyCloud.Failure.SuccessWithNoData(description).asFailure()
                } else {
                    UserSearchMyCloud.Failure.Unknown(errorCode = errorCode, description = description).asFailure()
                }
            }
            continuation.resume(result)
        } catch (e: JsonSyntaxException) {
            // Each branch resumes exactly once. Any exception other than JsonSyntaxException, such
            // as a failed cast, propagates and leaves the continuation unresumed.
            continuation.resume(UserSearchMyCloud.Failure.GsonError("MyBook", method).asFailure())
        }
    }

}
