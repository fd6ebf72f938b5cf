/*
 * Resumes a suspended book-review fetch with a failure when the request itself fails. The error
 * code and throwable are dropped, and only the description reaches GetBookReviewFailure. The
 * success type it shares with the success callback is a page count paired with review items.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.mybook.model.GetBookReviewFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.GetBookReviewItemData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetBookReviewFailureCallback(
    private val cont: Continuation<Result<GetBookReviewFailure, Pair<Int, List<GetBookReviewItemData>>>>,
) : OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) =
        cont.resume(Result.Failure(GetBookReviewFailure(failureDescription)))
}
