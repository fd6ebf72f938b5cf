/*
 * Bridges the failure path of adding a book review into a suspended coroutine, so invoking it
 * resumes the held continuation with a Failure wrapping the given value.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AddBookReviewFailureResumer(
    private val cont: Continuation<Result<AddBookReviewFailure, AddBookReviewData>>,
) : (AddBookReviewFailure) -> Unit {
    override fun invoke(it: AddBookReviewFailure) = cont.resume(Result.Failure(it))
}
