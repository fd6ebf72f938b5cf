/*
 * Forwards transport failures of the hash-password login unchanged to the caller's onFail lambda;
 * no mapping happens here.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback

class UserLoginStartWithHashPasswordFailureCallback(val onFail: (Int?, String?, Throwable?) -> Unit) :
    OnFailureCallback {

    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        onFail(errorCode, failureDescription, e)
    }
}
