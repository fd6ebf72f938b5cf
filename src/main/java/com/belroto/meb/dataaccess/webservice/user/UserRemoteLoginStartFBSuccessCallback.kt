/*
 * Handles the raw JSON reply of the FB login-start call. It parses the body with
 * UserRemoteLoginStartFBTypeToken, turns the status and data into one Result, and resumes the
 * waiting coroutine once with it.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStartFB
import unnamed.JsonUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserRemoteLoginStartFBSuccessCallback(private val cont:
                                               Continuation<Result<UserRemoteLoginStartFB.Fail, UserRemoteLoginStartFB.Data>>)
    : OnSuccessCallback<String> {
    override fun onSuccess(it: String) {
        val response = JsonUtil.fromJson<ResponseBody<UserRemoteLoginStartFB.Data>>(
                it, UserRemoteLoginStartFBTypeToken().type)
        val status = response.status
        val result: Result<UserRemoteLoginStartFB.Fail, UserRemoteLoginStartFB.Data>
        if (status.success) {
            // A success status with no data is reported as NetworkFail rather than as success.
            result = response.data?.let { asSuccess(it) } ?:
                asFailure(UserRemoteLoginStartFB.Fail.NetworkFail)
        } else {
            // Server-side failures are mapped from the status description text, not from an error
            // code.
            result = asFailure(UserRemoteLoginStartFB.handleOnFailed(
                    status.description))
        }
        cont.resume(result)
    }
}
