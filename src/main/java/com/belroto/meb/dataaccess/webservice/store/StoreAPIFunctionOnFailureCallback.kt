/*
 * Forwards every failure callback, with its code, description and throwable unchanged, to a
 * function the caller supplies.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback

class StoreAPIFunctionOnFailureCallback(private val function : (Int, String, Throwable?) -> Unit) : OnFailureCallback {

    override fun onFailure(errorCode: Int, failureDescription: String, throwable: Throwable?) {
        function(errorCode, failureDescription, throwable)
    }
}
