/*
 * Resumes the Line login coroutine after a transport-level failure, always with Fail.Unknown
 * holding the raw error code and description; the throwable is not passed on, and a Continuation
 * may be resumed only once.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLoginStartByLine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserLoginStartByLineFailureCallback(val cont: Continuation<Result<UserLoginStartByLine.Fail, UserLoginStartByLine.Data>>) : OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        cont.resume(UserLoginStartByLine.Fail.Unknown(errorCode, failureDescription).asFailure())
    }
}
