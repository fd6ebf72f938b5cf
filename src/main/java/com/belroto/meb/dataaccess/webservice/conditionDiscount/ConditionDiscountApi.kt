/*
 * Fetches condition discount amounts for a list of item ids from the secure "ConditionDiscount"
 * API and turns the callback-style reply into a Result. userGetConditionDiscountAmount builds a
 * request, hands it to callSecure, and suspends until one of two callbacks resumes it. The success
 * callback parses the JSON string into a ResponseBody and maps its status to success or failure.
 * The failure callback passes the failure description through.
 */
package com.belroto.meb.dataaccess.webservice.conditionDiscount

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.conditionDiscount.model.UserGetConditionDiscountAmountData
import com.belroto.meb.dataaccess.webservice.conditionDiscount.model.UserGetConditionDiscountAmountRequest
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.google.gson.reflect.TypeToken
import unnamed.JsonUtil
import unnamed.SecureApiClient
import unnamed.StringUtils

object ConditionDiscountApi : SecureApiClient() {
    override fun getAPIName() = API_NAME

    /**
     * suspendCoroutine keeps the caller suspended until a callback calls resume. If callSecure
     * never calls either callback, the caller never resumes.
     */
    suspend fun userGetConditionDiscountAmount(
            token: String?,
            itemIdList: List<Int>?
    ): Result<String, UserGetConditionDiscountAmountData> = suspendCoroutine { continuation ->

        val request = UserGetConditionDiscountAmountRequest(token, itemIdList)

        callSecure(
                method = "userGetConditionDiscountAmount",
                request = request,

                onSuccess = object : OnSuccessCallback<String> {
                    override fun onSuccess(deserializedJsonResponse: String) {
                        try {
                            // The anonymous TypeToken subclass keeps the generic argument despite
                            // erasure. Without it, Gson could not deserialize data into
                            // UserGetConditionDiscountAmountData.
                            val listType = object : TypeToken<ResponseBody<UserGetConditionDiscountAmountData>>() {}.type
                            // This cast is unchecked, because the type argument cannot be verified
                            // at run time.
                            val response: ResponseBody<UserGetConditionDiscountAmountData> = JsonUtil.fromJson(deserializedJsonResponse, listType) as ResponseBody<UserGetConditionDiscountAmountData>
                            // Success needs both a successful status and non-null data. A
                            // successful status without data becomes a failure carrying the status
                            // description.
                            val result = if (response.status.success && response.data != null) {
                                response.data?.let {
                                    asSuccess(it)
                                }?: run {
                                    asSuccess(UserGetConditionDiscountAmountData(response.data?.count,response.data?.conditionDiscountList))
                                }
                            } else {
                                // The failure value is the description string from the response
                                // status.
                                asFailure(response.status.description)
                            }
                            continuation.resume(result)
                        } catch (ex: JsonSyntaxException) { // Handle the json response error(thrown from gson)
                            // Builds a status from the Gson exception, tagged with "MyBook", the
                            // method name and the request as JSON. Only its description reaches
                            // the caller.
                            val status = Status.getGsonExceptionStatus("MyBook",
                                "userGetConditionDiscountAmount", StringUtils.toJson(request), ex)
                            val result = asFailure(status.description)
                            continuation.resume(result)
                        }
                    }
                },

                onFailure = object : OnFailureCallback {
                    // The status code and throwable are dropped, so the caller sees only the
                    // description.
                    override fun onFailure(statusCode: Int, failureDescription: String, throwable: Throwable?) {
                        val result = asFailure(failureDescription)
                        continuation.resume(result)
                    }
                }
        )
    }

    /**
     * Returned by getAPIName to identify this API to SecureApiClient.
     */
    const val API_NAME = "ConditionDiscount"
}
