/*
 * Parses the reply to a similar-book shelf check and resumes the waiting coroutine with either the
 * data or a description string as the failure. Success requires both a successful status and
 * non-null data. A successful status with null data, or any unsuccessful status, yields the status
 * description instead. Malformed JSON is caught and still resumes the coroutine with a failure.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.model.UserCheckSimilarInMyShelfData
import com.belroto.meb.dataaccess.webservice.mybook.model.UserCheckSimilarInMyShelfRequest
import com.google.gson.JsonSyntaxException
import com.belroto.meb.dataaccess.webservice.model.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil
import unnamed.StringUtils
import com.google.gson.reflect.TypeToken

class UserCheckSimilarInMyShelfSuccessCallback(
    private val cont: Continuation<Result<String, UserCheckSimilarInMyShelfData>>,
    private val method: String,
    private val request: UserCheckSimilarInMyShelfRequest
) : OnSuccessCallback<String> {
    override fun onSuccess(it: String) {
        try {
            val responseType = object : TypeToken<ResponseBody<UserCheckSimilarInMyShelfData>>() {}.type
            val responseBody = JsonUtil.fromJson(it, responseType) as ResponseBody<UserCheckSimilarInMyShelfData>

            val status = responseBody.status
            cont.resume(if (status.success && responseBody.data != null) {
                (responseBody.data ?: UserCheckSimilarInMyShelfData(responseBody.data?.bookList)).asSuccess()
            } else {
                status.description.asFailure()
            })
        } catch (ex: JsonSyntaxException) {
            // The request is serialized to JSON only so it can be handed to the status builder
            // along with the service name, method and exception. Only the resulting description
            // reaches the caller.
            val status = Status.getGsonExceptionStatus(
                "MyBook",
                method,
                StringUtils.toJson(request),
                ex
            )

            cont.resume(status.description.asFailure())
        }
    }
}
