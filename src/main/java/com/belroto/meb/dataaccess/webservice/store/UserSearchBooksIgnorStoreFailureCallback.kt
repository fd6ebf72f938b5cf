/*
 * Resumes the suspended caller with a failed Result when the request fails, and discards the error
 * code, description and throwable. Every failure becomes NetworkError, which differs from the
 * ApiError and ParseError values that the success callback produces.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.store.model.UserSearchBooksIgnorAPIData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.IgnoreStoreFailure

internal class UserSearchBooksIgnorStoreFailureCallback(private val continuation: Continuation<Result<IgnoreStoreFailure.Failure, UserSearchBooksIgnorAPIData.Data>>) :
        OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, error: Throwable?) {
        continuation.resume(IgnoreStoreFailure.Failure.NetworkError.asFailure())
    }
}
