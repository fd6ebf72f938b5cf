/*
 * Adapts a coroutine continuation to the function callback that the book-ID callbacks take. Each
 * Result passed to invoke resumes the suspended caller, and a continuation may be resumed only
 * once.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMyBookID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserGetMyBookIDResultResumer(
    private val continuation: Continuation<Result<UserGetMyBookID.Fail, UserGetMyBookID.Data>>
) : (Result<UserGetMyBookID.Fail, UserGetMyBookID.Data>) -> Unit {
    override fun invoke(it: Result<UserGetMyBookID.Fail, UserGetMyBookID.Data>) {
        continuation.resume(it)
    }
}
