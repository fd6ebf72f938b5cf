/*
 * Wraps two secure web-service operations under one API name: a suspend check of which books have
 * promotions, and a callback-based fetch of a cached promotion page. Both send a request object
 * through the inherited callSecure, receive the reply as a JSON string and parse it with Gson into
 * a ResponseBody that holds a status and optional data. userCheckPromotion bridges the callbacks
 * into a coroutine and turns each outcome into a Result, while userGetCachePromotion hands
 * outcomes straight to the caller's two lambdas. Only JsonSyntaxException is caught while parsing.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData
import com.belroto.meb.dataaccess.webservice.store.model.cache.CachePromotionOption
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionData
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionRequest
import com.google.gson.JsonSyntaxException
import unnamed.JsonUtil
import unnamed.SecureApiClient
import unnamed.PromotionChecker
import com.google.gson.reflect.TypeToken
import unnamed.ifTrueGet
import unnamed.orElseGet
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 限時優惠Api
 */
object MebPromotionAPI : SecureApiClient() {

    /**
     * Returned by getAPIName and also passed to the Gson error status in userGetCachePromotion, so
     * both operations report the same name.
     */
    const val API_NAME = "MebPromotion"

    override fun getAPIName(): String = API_NAME

    /**
     * 查詢書籍是否有限時優惠
     *
     * @param bookIdList   書籍ID
     */
    @JvmStatic
    suspend fun userCheckPromotion(
        bookIdList: List<Int>
    ): Result<PromotionChecker.PromotionResult, UserCheckPromotionAPIData.Data> {

        // The coroutine stays suspended until a callback below calls resume; resuming a second
        // time would throw, so each branch resumes at most once.
        return suspendCoroutine { continuation ->
            val requestData = UserCheckPromotionAPIData.Request(bookIdList)
            // Arguments are the operation name, the request object, then the success and failure
            // callbacks.
            MebPromotionAPI.callSecure(
                "userCheckPromotion",
                requestData,
                object : OnSuccessCallback<String> {
                    override fun onSuccess(t: String) {
                        try {
                            val temp: ResponseBody<UserCheckPromotionAPIData.Data> =
                                JsonUtil.fromJson(
                                    t,
                                    object : TypeToken<ResponseBody<UserCheckPromotionAPIData.Data>>() {}.type
                                )

                            // Status success picks the branch: success with a non-empty promotion
                            // list gives Success(data), and a false success flag gives
                            // ErrorDescription carrying the status errorCode and description.
                            continuation.resume(temp.status.let { status ->
                                status.success.ifTrueGet {
                                    // The null-safe chain means null data, a null list and an
                                    // empty list all end as NoPromotion.
                                    if (temp.data?.promotion_list_by_book_id.isNullOrEmpty()) {
                                        PromotionChecker.PromotionResult.NoPromotion.asFailure()
                                    } else {
                                        // Only reached when the list is non-empty, so data is
                                        // non-null here; the UnknownFailure fallback covers the nullable
                                        // type.
                                        temp.data
                                            ?.asSuccess()
                                            ?: PromotionChecker.PromotionResult.UnknownFailure.asFailure()
                                    }
                                } orElseGet {
                                    PromotionChecker.PromotionResult.ErrorDescription(status.errorCode, status.description).asFailure()
                                }
                            })

                        } catch (e: JsonSyntaxException) {
                            // A malformed reply resumes with ApiCallFailure naming this API and
                            // operation, so the caller is not left suspended on a parse error.
                            continuation.resume(
                                PromotionChecker.PromotionResult.ApiCallFailure(getAPIName(), "userCheckPromotion").asFailure()
                            )
                        }
                    }
                },
                object : OnFailureCallback {
                    override fun onFailure(errorCode: Int, message: String, e: Throwable?) {
                        // The two invalid-id codes keep the server's own code and message inside
                        // an ErrorDescription, CannotCheckPromotion becomes ServerFailure, and
                        // only codes outside these three lose their code and message as
                        // NetworkFailure.
                        continuation.resume(
                            when (errorCode) {
                                // Both invalid-id codes collapse into the single InvalidBookId
                                // failure; any code not listed becomes NetworkFailure, so the
                                // original code and message are dropped.
                                PromotionChecker.PromotionErrorCode.InvalidBookId.errorCode,
                                PromotionChecker.PromotionErrorCode.InvalidBookIdList.errorCode ->
                                    PromotionChecker.PromotionResult.ErrorDescription(errorCode, message).asFailure()
                                PromotionChecker.PromotionErrorCode.CannotCheckPromotion.errorCode ->
                                    PromotionChecker.PromotionResult.ServerFailure.asFailure()
                                else ->
                                    PromotionChecker.PromotionResult.NetworkFailure.asFailure()
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * 取得cache和限時優惠
     */
    @JvmStatic
    fun userGetCachePromotion(pageCache: String, resultPerPage: Int, targetPageNo: Int,
                              imageSize: Int, showCatIdList: List<String>?, changeTo: String?,
                              tagIdList: List<Int>?, firstSortKey: String?,
                              lastSortKey: String?, version: String?,
                              onFail: (Int, String, Throwable?) -> Unit,
                              onSuccess: (UserGetCachePromotionData) -> Unit) {

        // An imageSize of 0 sends no option object at all, rather than a size of 0.
        val requestData = UserGetCachePromotionRequest(
            pageCache,
            if (imageSize == 0) null else CachePromotionOption(imageSize),
            changeTo,
            firstSortKey,
            lastSortKey,
            showCatIdList,
            tagIdList,
            targetPageNo,
            resultPerPage,
            version
        )

        // The operation name "userGetCachePromotion2" here must match the one given to the Gson
        // error status below, or parse errors would report a different operation.
        MebPromotionAPI.callSecure(
            "userGetCachePromotion2",
            requestData,
            object : OnSuccessCallback<String> {

                override fun onSuccess(t: String) {
                    try {
                        val temp: ResponseBody<UserGetCachePromotionData> = JsonUtil.fromJson(
                            t,
                            object : TypeToken<ResponseBody<UserGetCachePromotionData>>() {}.type
                        )
                        val data = temp.data
                        // Both conditions are required: a successful status that carries null data
                        // still goes to onFail, with the status code and description and no
                        // throwable.
                        if (temp.status.success && data != null) {
                            onSuccess.invoke(data)
                        } else {
                            onFail.invoke(
                                temp.status.errorCode,
                                temp.status.description,
                                null
                            )
                        }
                    } catch (e: JsonSyntaxException) {
                        // The error status is built from the API name, the operation and the
                        // request serialized back to JSON, which ties the parse failure to the
                        // exact request that caused it.
                        val status = Status.getGsonExceptionStatus(
                            API_NAME, "userGetCachePromotion2",
                            JsonUtil.toJson(requestData), e
                        )
                        // Unlike the status-failure path above, the Gson exception is passed as
                        // the third argument so the caller receives the cause.
                        onFail.invoke(status.errorCode, status.description, e)
                    }

                }
            },
            object : OnFailureCallback {
                // Transport failures are forwarded unchanged, unlike userCheckPromotion, which
                // maps codes to PromotionChecker results.
                override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
                    onFail.invoke(errorCode, failureDescription, e)
                }
            }
        )
    }
}
