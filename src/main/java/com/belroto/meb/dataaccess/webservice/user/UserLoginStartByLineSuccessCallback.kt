/*
 * Turns the Line login server reply into a Result and resumes the waiting coroutine with it.
 * JsonUtil parses the JSON string using the type from UserLoginStartByLineResponseType. A
 * successful status yields the data, and a failed status is mapped by its numeric error code onto
 * a UserLoginStartByLine.Fail. Malformed JSON is caught and reported as GsonError, so both the
 * parsed path and the JsonSyntaxException path end in a single resume.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLoginStartByLine
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil
import unnamed.StringUtils

class UserLoginStartByLineSuccessCallback(
    val cont: Continuation<Result<UserLoginStartByLine.Fail, UserLoginStartByLine.Data>>,
    val method: String,
    val request: UserLoginStartByLine.Request
) : OnSuccessCallback<String> {
    override fun onSuccess(jsonResponse: String) {
        try {
            // The cast is unchecked; the TypeToken's full type is what makes Gson build Data
            // objects for the data field instead of generic maps.
            val responseBody = JsonUtil.fromJson(
                jsonResponse,
                UserLoginStartByLineResponseType().type
            ) as ResponseBody<UserLoginStartByLine.Data>

            val status = responseBody.status
            val body = responseBody.data

            val result = if (status.success) {
                body?.asSuccess() // success with data
                    ?: UserLoginStartByLine.Fail.ConnectionTimeOut.asFailure() // success without data
            } else {
                // The status code is compared against the code values of the ErrorCode entries,
                // and any code not listed falls to Unknown with the server's code and description.
                val error = when (status.errorCode) {
                    UserLoginStartByLine.ErrorCode.UserIsDisabled.code -> UserLoginStartByLine.Fail.UserIsDisabled
                    UserLoginStartByLine.ErrorCode.UserIsDeleted.code -> UserLoginStartByLine.Fail.UserIsDeleted
                    // NotFoundUser is the only failure that keeps the response data, which may be
                    // null here.
                    UserLoginStartByLine.ErrorCode.NotFoundUser.code -> UserLoginStartByLine.Fail.NotFoundUser(
                        body
                    )
                    UserLoginStartByLine.ErrorCode.ErrorDeviceLimit.code -> UserLoginStartByLine.Fail.DeviceLimit
                    else -> UserLoginStartByLine.Fail.Unknown(
                        status.errorCode,
                        status.description
                    )
                }
                error.asFailure()
            }

            cont.resume(result)
        } catch (e: JsonSyntaxException) {
            // getGsonExceptionStatus receives the service name, the method, the request
            // re-serialized to JSON and the exception; only the description of the status it
            // returns is kept.
            val status = Status.getGsonExceptionStatus(
                "Users",
                method,
                StringUtils.toJson(request),
                e
            )

            val errorMessage = status.description
            cont.resume(UserLoginStartByLine.Fail.GsonError(errorMessage).asFailure())
            return
        }
    }
}
