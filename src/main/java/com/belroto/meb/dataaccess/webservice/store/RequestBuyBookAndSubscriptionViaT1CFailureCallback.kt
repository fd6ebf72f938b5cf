/*
 * Resumes a suspended T1C purchase with the ConnectionTimeOut failure whenever the request fails,
 * regardless of the error code, description or throwable passed in.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.store.model.theone.RequestBuyBookAndSubscriptionViaT1C
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RequestBuyBookAndSubscriptionViaT1CFailureCallback(private val cont: Continuation<Result<RequestBuyBookAndSubscriptionViaT1C.Failure, RequestBuyBookAndSubscriptionViaT1C.Response.Order>>) : OnFailureCallback {

    override fun onFailure(errorCode: Int, failureDescription: String, throwable: Throwable?) {
        // Neither the error code nor the description is forwarded, so callers see one failure kind
        // for every request error.
        cont.resume(RequestBuyBookAndSubscriptionViaT1C.Failure.ConnectionTimeOut.asFailure())
    }
}
