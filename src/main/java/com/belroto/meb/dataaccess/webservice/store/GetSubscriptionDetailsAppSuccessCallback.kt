/*
 * Parses a JSON subscription-details response string and passes the outcome to exactly one of two
 * caller-supplied lambdas: onSuccess with the subscription, or onFail with a message. Their return
 * values of type T are ignored.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.google.gson.JsonParseException
import com.belroto.meb.dataaccess.webservice.store.model.GetSubscriptionDetailResponse
import com.belroto.meb.dataaccess.webservice.store.model.SubscriptionData
import unnamed.JsonUtil

internal class GetSubscriptionDetailsAppSuccessCallback<T>(private val onSuccess: (SubscriptionData) -> T,
                                                           private val onFail: (String) -> T)
: OnSuccessCallback<String> {
    override fun onSuccess(result: String) {
        val response = try {
            JsonUtil.fromJson<GetSubscriptionDetailResponse>(result,
                SubscriptionDetailsResponseType().type)
        } catch (e: JsonParseException) {
            // Only JsonParseException is caught; the early return keeps an unparsed response from
            // reaching the status check.
            onFail(e.toString())
            return
        }
        if (response.status.success) {
            val data = response.subscription
            // A successful status without a subscription is still reported as a failure.
            if (data != null) {
                onSuccess(data)
            }
            else {
                onFail("data is null")
            }
        }
        else {
            onFail(response.status.message)
        }
    }
}
