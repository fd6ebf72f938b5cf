/*
 * Parses the raw JSON reply to a new-password request as a StatusOnlyResponse, using the token
 * type from RequestNewPasswordStatusType. It builds one Success or Failure value and then resumes
 * the continuation with it exactly once.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.login.RequestNewPassword
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

class RequestNewPasswordSuccessCallback(private val cont: Continuation<Result<RequestNewPassword.Fail, RequestNewPassword.Success>>) : OnSuccessCallback<String> {
    override fun onSuccess(jsonResponse: String) {
        val response = JsonUtil.fromJson<StatusOnlyResponse>(jsonResponse,
                RequestNewPasswordStatusType().type)
        // When the flag is false, the server message goes to Fail.mapFromMessage, which picks the
        // Fail value, so message text decides the failure type here.
        val result = when(response.status.success){
            true -> asSuccess(RequestNewPassword.Success)
            else -> asFailure(RequestNewPassword.Fail.mapFromMessage(response.status.message))
        }
        cont.resume(result)
    }
}
