/*
 * Adapts a plain lambda to OnFailureCallback, passing the failure code, description and throwable
 * through unchanged, with no mapping.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback

class UserRemoteLoginStartFailureCallback(private val failCallback: (Int, String, Throwable?) -> Unit)
    : OnFailureCallback {
    override fun onFailure(failureCode: Int, failureDescription: String, throwable: Throwable?) {
        failCallback(failureCode, failureDescription, throwable)
    }
}
