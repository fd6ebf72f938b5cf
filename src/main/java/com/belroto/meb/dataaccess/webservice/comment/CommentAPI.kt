/*
 * Fetches one page of picked comments through APIConnector, building the request from the caller's
 * paging values. The reply is parsed into UserSearchPickedCommentData. Connector failures,
 * unsuccessful statuses and missing data all end in onFail, and only a successful status with data
 * reaches onSuccess.
 */
package com.belroto.meb.dataaccess.webservice.comment

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.comment.model.UserSearchPickedCommentData
import com.belroto.meb.dataaccess.webservice.comment.model.UserSearchPickedCommentRequest
import com.google.gson.reflect.TypeToken
import unnamed.JsonUtil

object CommentAPI {
    const val API_NAME = "Comment"

    @JvmStatic
    fun userSearchPickedComment(token: String?, type: String, ebookId: Int?, page:Int, count: Int, onFail: (Int?, String, Throwable?) -> Unit, onSuccess: (UserSearchPickedCommentData) -> Unit) {
        val request = UserSearchPickedCommentRequest(
            token = token,
            type = type,
            value = if(ebookId == null) null else "ebook_"+ebookId,
            page_no = page,
            result_per_page = count
        )
        // The endpoint, API name and method name are all passed explicitly on each call.
        APIConnector.callAPI("https://review.example/api/title/private/released/index.php", API_NAME,"userSearchPickedComment",request, OnSuccessCallback {
            val body = JsonUtil.fromJson<ResponseBody<UserSearchPickedCommentData>>(it, object : TypeToken<ResponseBody<UserSearchPickedCommentData>>(){}.type)
            val status = body.getStatus()
            val data = body.getData()
            // On failure, the status's error code and description go to onFail with no throwable.
            if(status.getSuccess() && data != null){
                onSuccess(data)
            } else {
                onFail(status.getErrorCode(), status.getDescription(), null)
            }
        }, OnFailureCallback{ errorCode, description, throwable ->
            onFail(errorCode, description, throwable)
        })
    }
}
