package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import unnamed.Logger

/**
 * Transport failures for Line matching are only logged through the same Logger.
 */
class UserMatchLineToUserFailureCallback(private val callback: Logger) : OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        callback.onMatchFailed(errorCode, failureDescription, e)
    }
}
