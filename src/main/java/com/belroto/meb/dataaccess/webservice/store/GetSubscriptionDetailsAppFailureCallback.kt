/*
 * Adapts the network failure callback to a plain function that receives only the failure
 * description, while the error code and throwable are dropped.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback

internal class GetSubscriptionDetailsAppFailureCallback<T>(private val onFail: (String) -> T)
    : OnFailureCallback {

    override fun onFailure(errorCode: Int, failureDescription: String, throwable: Throwable?) {
        onFail(failureDescription)
    }
}
