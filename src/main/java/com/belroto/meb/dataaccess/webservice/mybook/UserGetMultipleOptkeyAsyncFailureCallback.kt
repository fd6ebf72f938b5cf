/*
 * Turns a web-service failure into a failed Result and resumes the suspended coroutine with it, so
 * the caller receives an error value instead of an exception.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMultipleOptkeyBookData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserGetMultipleOptkeyAsyncFailureCallback(
    private val continuation: Continuation<Result<String, List<UserGetMultipleOptkeyBookData>>>
) : OnFailureCallback {

    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        // Only the description reaches the caller; errorCode and e are not passed on.
        continuation.resume(failureDescription.asFailure())
    }

}
