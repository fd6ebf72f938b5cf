/*
 * Wraps an error lambda in a named class of the same function type, and every call is forwarded
 * unchanged.
 */
package com.belroto.meb.search.searchtag.presenter

class ErrorCallbackWrapper(val errorCallback: (errorCode: Int, errorDescription: String) -> Unit) : (Int, String) -> Unit {
    override fun invoke(errorCode: Int, errorDescription: String) {
        errorCallback.invoke(errorCode, errorDescription)
    }

}
