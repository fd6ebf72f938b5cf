package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import unnamed.LineMatchListener

/**
 * Transport failures for Line matching go to the same LineMatchListener's onMatchFailed.
 */
class UserMatchLineToUserFailureCallback(private val callback: LineMatchListener) : OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        callback.onMatchFailed(errorCode, failureDescription, e)
    }
}
