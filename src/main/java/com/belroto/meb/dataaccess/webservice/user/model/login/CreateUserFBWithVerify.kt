/*
 * Describes the request for creating a user from a Facebook id and business token with
 * verification. Only the names, gender, birthday and email may be null. The call has one success
 * marker and two failures: a network error or an error carrying a message.
 */
package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.asynctask.webservice.BaseRequest

class CreateUserFBWithVerify {
    class Request(

        val facebook_id: String,
        val facebook_token_for_business: String,
        val username: String,
        val firstname: String?,
        val lastname: String?,
        val gender: String?,
        val formattedBirthDay: String?,
        val email: String?,
        val display_name: String,
        val news_letter: Int
    ) : BaseRequest()

    object Success
    sealed class Fail {
        object NetworkFail : Fail() // network error
        class Error(val message: String) : Fail()
    }
}
