/*
 * Declares the one-field email request, the success marker and the failures (network or a message)
 * for an ask-username call.
 */
package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.asynctask.webservice.BaseRequest

class AskUsername {
    class Request(
        val email: String
    ) : BaseRequest()

    object Success
    sealed class Fail {
        object NetworkFail : Fail() // network error
        class Error(val message: String) : Fail()
    }
}
