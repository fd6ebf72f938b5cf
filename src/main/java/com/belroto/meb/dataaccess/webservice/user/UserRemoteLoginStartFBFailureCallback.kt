/*
 * Turns a transport failure of the FB login-start call into a failed result for the suspended
 * coroutine.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStartFB
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UserRemoteLoginStartFBFailureCallback(private val cont:
                                         Continuation<Result<UserRemoteLoginStartFB.Fail, UserRemoteLoginStartFB.Data>>)
    : OnFailureCallback {
    override fun onFailure(failureCode: Int, failureDescription: String, throwable: Throwable?) {
        // The code, description and throwable are all dropped, so every failure resumes with
        // Fail.Unknown.
        cont.resume(asFailure(UserRemoteLoginStartFB.Fail.Unknown))
    }
}
