/*
 * Parses the raw JSON reply to the Facebook create-user-with-verify request as a
 * StatusOnlyResponse, using the token type from CreateUserFBWithVerifyStatusType. The caller's
 * continuation then resumes once, with Success or with a Failure.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.login.CreateUserFBWithVerify
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

class CreateUserFBWithVerifySuccessCallback(private val cont: Continuation<Result<CreateUserFBWithVerify.Fail, CreateUserFBWithVerify.Success>>) : OnSuccessCallback<String> {
    override fun onSuccess(response: String) {
        val statusOnly = JsonUtil.fromJson<StatusOnlyResponse>(response,
                CreateUserFBWithVerifyStatusType().type)
        // Only the status flag is read: true resumes with the Success object, and false wraps the
        // server message in Error.
        if(statusOnly.status.success ){
            cont.resume(asSuccess(CreateUserFBWithVerify.Success))
        }  else {
            val result = CreateUserFBWithVerify.Fail.Error(statusOnly.status.message)
            cont.resume(asFailure(result))
        }
    }
}
