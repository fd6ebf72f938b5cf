package com.belroto.meb.dataaccess.webservice.user.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class SetUserInfoMeb {
    class Request(
        val token: String,
        val first_name: String,
        val last_name: String,
        val nickname: String,
        val birthday: String?,
        val gender: String,
        val password: String?,
        val is_password_changed: Int?,
        val mobile_no: String?,
        val news_letter: Int?,
        val zip_code: String?,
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
        class Unknown(val code: Int, val description: String) : Fail()
    }
}
