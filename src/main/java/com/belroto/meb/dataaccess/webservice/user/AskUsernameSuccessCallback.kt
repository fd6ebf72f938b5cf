/*
 * Turns a raw JSON reply into the AskUsername result a suspended caller is waiting on. The string
 * is parsed as a StatusOnlyResponse using the token type from AskUsernameStatusType, and the
 * status flag chooses whether the continuation resumes with Success or Failure.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.login.AskUsername
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

class AskUsernameSuccessCallback(private val cont: Continuation<Result<AskUsername.Fail, AskUsername.Success>>) : OnSuccessCallback<String> {
    override fun onSuccess(jsonResponse: String) {
        val response = JsonUtil.fromJson<StatusOnlyResponse>(jsonResponse,
                AskUsernameStatusType().type)

        // Only status.success is checked; a false flag yields Error holding the server's status
        // message.
        if(response.status.success) {
            cont.resume(asSuccess(AskUsername.Success))
        }else{
            val result = AskUsername.Fail.Error(response.status.message)
            cont.resume(asFailure(result))
        }
    }
}
