package com.belroto.meb.dataaccess.webservice.user.model

import com.belroto.meb.asynctask.webservice.BaseRequest

/**
 * Users/changePassword: the passwords go as the MD5 hex the caller made; the server's error name
 * tells the failures apart.
 */
class UserChangePassword {
    class Request(
        val token: String,
        val old_password: String,
        val new_password: String,
        val new_password_again: String,
        val user_id: Int?
    ) : BaseRequest()

    sealed class Fail {
        class GsonError(val api: String, val method: String) : Fail()
        object ConnectionTimeOut : Fail()
        object USERChangePassDataError : Fail()
        object USERChangePassWrongConfirmPass : Fail()
        object USERChangePassInvalidToken : Fail()
        object USERChangePassNotFoundUser : Fail()
        object USERChangePassIncorrectOldPassword : Fail()
        object USERChangePassUnknownError : Fail()
    }

    companion object {
        fun handleOnFailed(message: String?): Fail = listOf(
            Fail.USERChangePassDataError, Fail.USERChangePassWrongConfirmPass, Fail.USERChangePassInvalidToken,
            Fail.USERChangePassNotFoundUser, Fail.USERChangePassIncorrectOldPassword
        ).firstOrNull { message?.contains(it.javaClass.simpleName) == true } ?: Fail.USERChangePassUnknownError
    }
}
