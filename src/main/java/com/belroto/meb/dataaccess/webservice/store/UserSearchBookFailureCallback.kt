/*
 * Reports a web-service failure to a plain lambda and passes on only the failure description text.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback

internal class UserSearchBookFailureCallback(private val onFail: (String) -> Unit) :
        OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, error: Throwable?) {
        onFail(failureDescription)
    }
}
