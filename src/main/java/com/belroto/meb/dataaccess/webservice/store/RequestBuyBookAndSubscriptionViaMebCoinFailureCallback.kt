/*
 * Ends a suspended MebCoin purchase when the request itself fails by resuming the continuation
 * with InternetFail, whatever error code, description or throwable arrives.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestBuyBookAndSubscriptionViaMebCoin
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RequestBuyBookAndSubscriptionViaMebCoinFailureCallback(private val continuation : Continuation<Result<RequestBuyBookAndSubscriptionViaMebCoin.Fail, String>>) : OnFailureCallback {

    override fun onFailure(errorCode: Int, failureDescription: String, throwable: Throwable?) {
        // Resuming is what lets the waiting coroutine continue, and a continuation may be resumed
        // only once, so this is the single resume call on the failure path.
        continuation.resume(RequestBuyBookAndSubscriptionViaMebCoin.Fail.InternetFail.asFailure())
    }
}
