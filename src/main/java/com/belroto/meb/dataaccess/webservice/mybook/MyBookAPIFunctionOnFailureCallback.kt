/*
 * Wraps a three-argument lambda as an OnFailureCallback. Error code, description and throwable are
 * forwarded unchanged, and whatever the lambda returns is discarded.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnFailureCallback

class MyBookAPIFunctionOnFailureCallback(
    private val function: Function3<Int, String, Throwable?, Any?>,
) : OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        function(errorCode, failureDescription, e)
    }
}
