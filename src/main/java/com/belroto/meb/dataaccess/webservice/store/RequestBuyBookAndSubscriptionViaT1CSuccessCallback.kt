/*
 * Turns a T1C purchase reply into a Result and resumes the suspended caller with it. The reply
 * string is parsed with BuyViaT1CResponseType. A success status yields the order, and a failing
 * status is mapped through ErrorCode to a Failure. Malformed JSON is caught and reported as a
 * GsonError tagged with the store and the method name given at construction.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.model.theone.RequestBuyBookAndSubscriptionViaT1C
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

internal class RequestBuyBookAndSubscriptionViaT1CSuccessCallback(private val cont: Continuation<Result<RequestBuyBookAndSubscriptionViaT1C.Failure, RequestBuyBookAndSubscriptionViaT1C.Response.Order>>, private val method: String) : OnSuccessCallback<String> {
    override fun onSuccess(result : String) {
        try {
            val response = JsonUtil.fromJson<RequestBuyBookAndSubscriptionViaT1C.Response>(result,
                    BuyViaT1CResponseType().type)
            val status = response.status
            cont.resume(if (status.success) {
                val order = response.order
                // A success status whose order is null becomes the SuccessWithNoData failure
                // rather than a success.
                order?.asSuccess() ?: RequestBuyBookAndSubscriptionViaT1C.Failure.SuccessWithNoData.asFailure()
            }
            else {
                val errorCode = status.errorCode
                // Only HaveSimilarBookNameInShelf and InvalidToken get their own failures. Any
                // other result of fromValue becomes Unknown, carrying the raw error code and the
                // status description.
                when (RequestBuyBookAndSubscriptionViaT1C.ErrorCode.fromValue(errorCode)) {
                    // A missing similar-books list becomes an empty list instead of null.
                    RequestBuyBookAndSubscriptionViaT1C.ErrorCode.HaveSimilarBookNameInShelf ->
                            RequestBuyBookAndSubscriptionViaT1C.Failure.HaveSimilarBookNameInShelf(
                                    response.data?.order_fail_similar.orEmpty())
                    RequestBuyBookAndSubscriptionViaT1C.ErrorCode.InvalidToken ->
                            RequestBuyBookAndSubscriptionViaT1C.Failure.InvalidToken
                    else -> RequestBuyBookAndSubscriptionViaT1C.Failure.Unknown(code = errorCode, description = status.description)
                }.asFailure()
            })
        }
        catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught here, and the continuation is still resumed so
            // the caller does not stay suspended.
            cont.resume(RequestBuyBookAndSubscriptionViaT1C.Failure.GsonError("Store", method).asFailure())
        }
    }
}
