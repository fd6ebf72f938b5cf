/*
 * Bridges the success path of adding a book review into a suspended coroutine, so invoking it
 * resumes the held continuation with a Success wrapping the returned data.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewData
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AddBookReviewSuccessResumer(
    private val cont: Continuation<Result<AddBookReviewFailure, AddBookReviewData>>,
) : (AddBookReviewData) -> Unit {
    override fun invoke(it: AddBookReviewData) = cont.resume(Result.Success(it))
}
