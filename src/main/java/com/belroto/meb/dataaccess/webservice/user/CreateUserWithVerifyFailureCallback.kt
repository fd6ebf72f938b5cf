/*
 * Reports every failure of the create-user-with-verify request to the suspended caller as a
 * Failure built from the failure text.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CreateUserWithVerifyFailureCallback(private val cont: Continuation<Result<UserCreateUserWithVerify.Fail, Boolean>>) : OnFailureCallback {
    override fun onFailure(code: Int, failureDescription: String, throwable: Throwable?) {
        // The code and throwable are not used; only failureDescription reaches handleOnFailed.
        cont.resume(asFailure(UserCreateUserWithVerify.handleOnFailed(failureDescription)))
    }
}
