package com.belroto.meb.dataaccess.webservice.user.model

import com.belroto.meb.asynctask.webservice.BaseRequest

/**
 * Users/setUserInfoMeb: the profile as the edit-profile page sends it; the password goes only
 * when it changed (is_password_changed 1), and news_letter is 1 or 0.
 */
class SetUserInfoMeb {
    class Request(
        val token: String,
        val firstname: String,
        val lastname: String,
        val display_name: String,
        val birthday: String?,
        val gender: String,
        val password: String?,
        val is_password_changed: Int?,
        val phone: String?,
        val news_letter: Int,
        val zipcode: String?,
        val address: String?,
        val device_id: String?
    ) : BaseRequest()

    object Success

    sealed class Fail {
        object TokenError : Fail()
        sealed class DataError : Fail() {
            object Token : DataError()
            object Email : DataError()
            object DisplayName : DataError()
            object FirstName : DataError()
            object LastName : DataError()
            object Gender : DataError()
            object BirthDay : DataError()
            object IsHashPassword : DataError()
            object NewsLetter : DataError()
        }
        object ProcessUpdateNewsLetterError : Fail()
        object DisplayNameAlreadyHaveInSystem : Fail()
        object ConnectionTimeOut : Fail()
        class GsonError(val api: String, val method: String) : Fail()
        class Unknown(val code: Int?, val description: String) : Fail()
    }
}
