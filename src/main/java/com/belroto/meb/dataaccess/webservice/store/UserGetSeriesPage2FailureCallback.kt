/*
 * Resumes the suspended caller with a failed Result when the request fails, and ignores the error
 * code, description and throwable.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetSeriesPage2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UserGetSeriesPage2FailureCallback(private val continuation: Continuation<Result<UserGetSeriesPage2.Fail, UserGetSeriesPage2.Data>>) :
        OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, error: Throwable?) {
        // InternetFail is also what the success callback returns for a non-success status, so
        // callers receive the same value in both cases.
        continuation.resume(UserGetSeriesPage2.Fail.InternetFail.asFailure())
    }
}
