/*
 * Parses the raw JSON reply to the create-user-with-verify request as a StatusOnlyResponse, using
 * the token type from CreateUserWithVerifyStatusType. The continuation then resumes once, either
 * with Success(true) or with a Failure.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

class CreateUserWithVerifySuccessCallback(private val cont: Continuation<Result<UserCreateUserWithVerify.Fail, Boolean>>) : OnSuccessCallback<String> {
    override fun onSuccess(response: String) {
        val createUserWithVerifyResponse = JsonUtil.fromJson<StatusOnlyResponse>(response,
                CreateUserWithVerifyStatusType().type)
        // A false flag passes the server message through handleOnFailed, the same mapping the
        // matching failure callback applies to failureDescription.
        when (createUserWithVerifyResponse.status.success) {
            true -> cont.resume(asSuccess(true))
            false -> cont.resume(asFailure(UserCreateUserWithVerify.handleOnFailed(createUserWithVerifyResponse.status.message)))
        }
    }
}
