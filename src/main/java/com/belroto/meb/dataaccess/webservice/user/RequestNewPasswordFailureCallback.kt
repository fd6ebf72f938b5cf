/*
 * Hands the failure of a new-password request to the coroutine waiting on it. onFailure maps the
 * error code to a RequestNewPassword failure and resumes the continuation with it.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.user.model.login.RequestNewPassword
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RequestNewPasswordFailureCallback(private val cont: Continuation<Result<RequestNewPassword.Fail, RequestNewPassword.Success>>) : OnFailureCallback {
    override fun onFailure(code: Int, failureDescription: String, throwable: Throwable?) {
        // A connection timeout gives NetworkFail. All other codes give Error carrying the failure
        // description, and the code itself is not kept.
        cont.resume(asFailure(when(code){
            Status.ERROR_CODE_CONNECTION_TIMEOUT -> RequestNewPassword.Fail.NetworkFail
            else -> RequestNewPassword.Fail.Error(failureDescription)
        }
        ))
    }
}
