/*
 * Links a password-change web call to a suspended coroutine. onFailure handles transport and
 * parsing errors, and onSuccess handles the decoded status; either one resumes the continuation
 * passed in. Only a true success flag gives success(true). Every other outcome becomes a
 * UserChangePassword.Fail value.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.BaseCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.UserChangePassword
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ChangePasswordCallback(private val cont: Continuation<Result<UserChangePassword.Fail, Boolean>>,
                             private val method: String
    ) : BaseCallback<StatusOnlyResponse>(){
    override fun onFailure(code: Int, failureDescription: String, throwable: Throwable?) {
        // Timeouts and JSON syntax errors get their own cases. Any other code passes just its
        // description to handleOnFailed, so the numeric code is dropped.
        cont.resume(asFailure(when(code){
            Status.ERROR_CODE_JSON_SYNTAX_EXCEPTION -> UserChangePassword.Fail.GsonError("Users", method )
            Status.ERROR_CODE_CONNECTION_TIMEOUT -> UserChangePassword.Fail.ConnectionTimeOut
            else -> UserChangePassword.handleOnFailed(failureDescription)
        }
        ))
    }

    override fun onSuccess(response: StatusOnlyResponse) {
        val result = response.status
        when(result.success){
            true -> cont.resume(asSuccess(true))
            // Here the server's message, not a code, decides which failure is built.
            false -> cont.resume(asFailure(UserChangePassword.handleOnFailed(result.message)))
        }
    }

}
