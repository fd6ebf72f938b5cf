/*
 * Lets any three-argument function act as an OnFailureCallback by passing each failure straight to
 * it.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback

class FunctionOnFailureCallback(
        private val function: Function3<Int?, String, Throwable?, Unit>
) : OnFailureCallback {
    override fun onFailure(code: Int, failureDescription: String, throwable: Throwable?) {
        function(code, failureDescription, throwable)
    }
}
