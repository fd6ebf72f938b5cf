package com.belroto.meb.dataaccess.webservice.user.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserChangePassword {
    class Request(
        val token: String?,
        val old_password: String?,
        val new_password: String?,
        val confirm_password: String?,
        val user_id: Int?
    ) : BaseRequest()

    sealed class Fail {
        object ConnectionTimeOut : Fail()
        class GsonError(val api: String, val method: String) : Fail()
        object USERChangePassDataError : Fail()
        object USERChangePassWrongConfirmPass : Fail()
        object USERChangePassInvalidToken : Fail()
        object USERChangePassNotFoundUser : Fail()
        object USERChangePassIncorrectOldPassword : Fail()
        object USERChangePassUnknownError : Fail()
    }

    companion object {
        fun handleOnFailed(message: String?): Fail = when {
            message == null -> Fail.ConnectionTimeOut
            message.contains("USERChangePassDataError") -> Fail.USERChangePassDataError
            message.contains("USERChangePassWrongConfirmPass") -> Fail.USERChangePassWrongConfirmPass
            message.contains("USERChangePassInvalidToken") -> Fail.USERChangePassInvalidToken
            message.contains("USERChangePassNotFoundUser") -> Fail.USERChangePassNotFoundUser
            message.contains("USERChangePassIncorrectOldPassword") -> Fail.USERChangePassIncorrectOldPassword
            else -> Fail.USERChangePassUnknownError
        }
    }
}
