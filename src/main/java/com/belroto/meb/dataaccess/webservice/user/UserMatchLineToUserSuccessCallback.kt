/*
 * Reads the reply to a Line-to-user match request and reports to a LineMatchListener: onMatched
 * when the status is accepted, and onMatchFailed otherwise, including when the body cannot be
 * parsed.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.google.gson.JsonSyntaxException
import unnamed.JsonUtil
import unnamed.LineMatchListener
import unnamed.StringUtils

class UserMatchLineToUserSuccessCallback(
    private val callback: LineMatchListener,
    private val method: String,
    private val request: UserMatchLineToUserRequest
) : OnSuccessCallback<String> {
    override fun onSuccess(jsonResponse: String) {
        try {
            val response = JsonUtil.fromJson(jsonResponse, UserMatchLineToUserResponseType().type) as StatusOnlyResponse
            val status = response.status

            // error code 7 is reported as a success with the flag set
            if (status.success || status.errorCode == 7) {
                // The flag is true only for code 7, so a plain success calls onMatched(false),
                // while code 7 calls onMatched(true) whatever the success field says.
                callback.onMatched(status.errorCode == 7)
            } else {
                callback.onMatchFailed(status.errorCode, status.description, null)
            }
        } catch (e: JsonSyntaxException) {
            // A malformed body is turned into a status built from the service name, the method and
            // the request JSON. That status goes to onMatchFailed together with the caught
            // exception.
            val status = Status.getGsonExceptionStatus(
                "Users",
                method,
                StringUtils.toJson(request),
                e
            )
            callback.onMatchFailed(status.errorCode, status.description, e)
        }
    }
}
