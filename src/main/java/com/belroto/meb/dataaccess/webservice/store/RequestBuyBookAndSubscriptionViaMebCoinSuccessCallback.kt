/*
 * Turns a MebCoin purchase reply into a Result and resumes the suspended caller with it. The reply
 * is parsed with BuyViaMebCoinResponseType. Its status and redirect then decide which of three
 * outcomes is sent.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestBuyBookAndSubscriptionViaMebCoin
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

internal class RequestBuyBookAndSubscriptionViaMebCoinSuccessCallback(private val continuation : Continuation<Result<RequestBuyBookAndSubscriptionViaMebCoin.Fail, String>>) : OnSuccessCallback<String> {
    override fun onSuccess(result: String) {
        val response = JsonUtil.fromJson<RequestBuyBookAndSubscriptionViaMebCoin.Response>(result,
                BuyViaMebCoinResponseType().type)
        val status = response.status
        // A success result needs both a success status and a non-null redirect. A success status
        // with no redirect becomes SuccessWithNoData. A failing status is mapped from its error
        // code together with the response data.
        continuation.resume(if (status.success && response.redirect != null)
            response.redirect.asSuccess()
        else
            if (status.success)
                RequestBuyBookAndSubscriptionViaMebCoin.Fail.SuccessWithNoData.asFailure()
            else
                RequestBuyBookAndSubscriptionViaMebCoin.Fail.mapFromErrorCode(status.errorCode, response.data).asFailure()
        )
    }
}
