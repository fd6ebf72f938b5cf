/*
 * Decodes a book-review listing reply and resumes the waiting coroutine with either a
 * GetBookReviewFailure or a pair of page count and review items.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ReviewResponseBody
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.mybook.model.GetBookReviewFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.GetBookReviewItemData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil
import com.google.gson.reflect.TypeToken

class GetBookReviewSuccessCallback(
    private val cont: Continuation<Result<GetBookReviewFailure, Pair<Int, List<GetBookReviewItemData>>>>,
) : OnSuccessCallback<String> {
    override fun onSuccess(json: String) = JsonUtil.fromJson<Any>(json, object : TypeToken<ReviewResponseBody<List<GetBookReviewItemData>>>() {}.type)
        .let { it as ReviewResponseBody<List<GetBookReviewItemData>> }
        .run {
            val status = status
            if (!status.success) {
                // The message MyBookGetReviewCacheFailed is not surfaced as an error: the caller
                // gets a success with zero pages and no items. Any other message becomes a
                // GetBookReviewFailure carrying that message.
                when (status.message) {
                    "MyBookGetReviewCacheFailed" -> cont.resume(Result.Success(0 to emptyList<GetBookReviewItemData>()))
                    else -> cont.resume(Result.Failure(GetBookReviewFailure(status.message)))
                }
            } else {
                val data = data ?: emptyList()
                // A missing page_count defaults to 0 and missing data to an empty list, so a
                // successful reply carrying neither resumes with 0 to emptyList().
                cont.resume(Result.Success(page_count.let { if (it == null) 0 else it } to data))
            }
        }
}
