/*
 * Resumes the Facebook login coroutine after a transport-level failure, always with the fixed
 * Fail.Unknown. The error code, description and throwable are discarded, so these failures look
 * the same as unrecognized server errors.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLogInStartFB
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserLoginStartFBFailureCallback(val cont: Continuation<Result<UserLogInStartFB.Fail, UserLogInStartFB.Data>>) : OnFailureCallback {

    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        cont.resume(UserLogInStartFB.Fail.Unknown.asFailure())
    }
}
