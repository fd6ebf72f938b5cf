/*
 * Parses the JSON reply to an add-book-review request and hands the outcome to one of two
 * callbacks. An unsuccessful status goes to onFail with an error built from the server message. A
 * successful status goes to onSuccess with its data payload.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewData
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewFailure
import unnamed.JsonUtil
import com.google.gson.reflect.TypeToken

class AddBookReviewSuccessCallback(
    private val onFail: (AddBookReviewFailure) -> Unit,
    private val onSuccess: (AddBookReviewData) -> Unit,
) : OnSuccessCallback<String> {
    override fun onSuccess(json: String) = run {
        // The anonymous TypeToken subclass keeps the generic argument AddBookReviewData at
        // runtime, so the parser can build the nested data type.
        val responseType = object : TypeToken<ResponseBody<AddBookReviewData>>() {}.type
        val responseBody = JsonUtil.fromJson(json, responseType) as ResponseBody<AddBookReviewData>
        val status = responseBody.status
        if (!status.success) {
            onFail(AddBookReviewFailure.createErrorFromMessage(status.message))
        } else {
            // A successful status whose data is null is still reported as a failure, as
            // AddBookReviewFailure.Unknown.
            responseBody.data?.let { onSuccess.invoke(it) } ?: onFail(AddBookReviewFailure.Unknown)
        }
    }
}
