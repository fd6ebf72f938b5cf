/*
 * Hands the failure of a username request to the coroutine waiting on it. onFailure turns the
 * error code into an AskUsername failure and resumes the continuation with it.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.user.model.login.AskUsername
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AskUsernameFailureCallback(private val cont: Continuation<Result<AskUsername.Fail, AskUsername.Success>>) : OnFailureCallback {
    override fun onFailure(code: Int, failureDescription: String, throwable: Throwable?) {
        // A connection timeout becomes NetworkFail. Every other code, a JSON parse error included,
        // becomes Error carrying only the description.
        cont.resume(asFailure(when(code){
            Status.ERROR_CODE_CONNECTION_TIMEOUT -> AskUsername.Fail.NetworkFail
            else -> AskUsername.Fail.Error(failureDescription)
        }
        ))
    }
}
