/*
 * Interprets the logout reply, whose body carries only a status, and reports the outcome through
 * the onSuccess and onFail lambdas.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.BaseRequestWithToken
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.google.gson.JsonSyntaxException
import unnamed.JsonUtil
import unnamed.StringUtils

class UserLogoutSuccessCallback(
    val onSuccess: () -> Unit,
    val onFail: (Int?, String, Throwable?) -> Unit,
    val method: String,
    val request: BaseRequestWithToken
) : OnSuccessCallback<String> {

    override fun onSuccess(jsonResponse: String) {
        try {
            val response = JsonUtil.fromJson(
                jsonResponse,
                UserLogoutResponseType().type
            ) as StatusOnlyResponse

            val status = response.status

            if (status.success) {
                onSuccess.invoke()
            } else {
                // A server-side rejection passes a null throwable, so within this class a non-null
                // third argument to onFail marks a JSON parse failure.
                onFail(status.errorCode, status.description, null)
            }

        } catch (e: JsonSyntaxException) {
            // Builds a status from the service name, the method and the serialized request, so
            // that onFail still gets a code and a description along with the exception.
            val status = Status.getGsonExceptionStatus(
                "Users",
                method,
                StringUtils.toJson(request),
                e
            )

            onFail(status.errorCode, status.description, e)
        }
    }
}
