/*
 * Resumes the suspended caller with a failed Result when the request fails, and discards the error
 * code, description and throwable.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.store.model.UserGetGroupedBooks
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UserGetGroupedBooksFailureCallback(private val continuation: Continuation<Result<UserGetGroupedBooks.Fail, UserGetGroupedBooks.Data>>) :
        OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, error: Throwable?) {
        // Every transport failure maps to InternetFail, which is the same value the success
        // callback returns for a non-success status.
        continuation.resume(UserGetGroupedBooks.Fail.InternetFail.asFailure())
    }
}
