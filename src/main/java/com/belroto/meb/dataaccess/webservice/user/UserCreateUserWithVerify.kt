/*
 * Groups the request, the failure kinds and the failure mapping for creating a user with a verify
 * code. Request holds the sign-up fields, and Fail is the closed set of outcomes a caller can
 * branch on. handleOnFailed turns the server's failure message into one Fail by substring search.
 * A null message and a message matching none of the checked substrings both become NetworkFail.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserCreateUserWithVerify {
    /**
     * The first fourteen parameters must always be passed, though only username, password and
     * hash_password are non-null; the last ten default to null, so a caller may omit them.
     */
    class Request(
        val captcha: String?,
        val username: String,
        val password: String,
        val hash_password: String,
        val email: String?,
        val phone: String?,
        val country_id: Int?,
        val province: String?,
        val district: String?,
        val postal_code: String?,
        val occupation_id: Int?,
        val source_id: Int?,
        val referral: String?,
        val verify_code: String?,
        val register_type: Int? = null,
        val display_name: String? = null,
        val lastname: String? = null,
        val gender: Int? = null,
        val birthday: String? = null,
        val news_letter: Int? = null,
        val language_id: Int? = null,
        val firstname: String? = null,
        val src_os: String? = null,
        val customer_mobile_id: String? = null
    ) : BaseRequest()

    /**
     * Sealed, with only object members, so a when over Fail can be exhaustive and each kind
     * compares by identity.
     */
    sealed class Fail {
        object NetworkFail : Fail()
        object UserAlreadyHaveUser : Fail()
        object UserAlreadyHaveEmail : Fail()
        object UserMustNotUseSpecialCharacters : Fail()
        object UserInvalidUsername : Fail()
        object UserInvalidPassword : Fail()
        object UserInvalidEmail : Fail()
        object UserInvalidFirstname : Fail()
        object UserInvalidLastname : Fail()
        object UserInvalidBirthday : Fail()
        object UserInvalidGender : Fail()
        object UserDataError : Fail()
        object UserInvalidVerifyCode : Fail()
        object UserInvalidFacebookId : Fail()
    }

    companion object {
        /**
         * Branches are tried top to bottom with case-sensitive contains, so the first listed
         * substring found wins. A message holding both InvalidEmail and DataError maps to
         * UserInvalidEmail, and an empty message matches nothing and falls to NetworkFail.
         */
        fun handleOnFailed(message: String?): Fail = when {
            message == null -> Fail.NetworkFail
            message.contains("AlreadyHaveUser") -> Fail.UserAlreadyHaveUser
            message.contains("AlreadyHaveEmail") -> Fail.UserAlreadyHaveEmail
            message.contains("SpecialCharacter") -> Fail.UserMustNotUseSpecialCharacters
            message.contains("InvalidUsername") -> Fail.UserInvalidUsername
            message.contains("InvalidPassword") -> Fail.UserInvalidPassword
            message.contains("InvalidEmail") -> Fail.UserInvalidEmail
            message.contains("InvalidFirstname") -> Fail.UserInvalidFirstname
            message.contains("InvalidLastname") -> Fail.UserInvalidLastname
            message.contains("InvalidBirthday") -> Fail.UserInvalidBirthday
            message.contains("InvalidGender") -> Fail.UserInvalidGender
            message.contains("InvalidVerifyCode") -> Fail.UserInvalidVerifyCode
            message.contains("InvalidFacebookId") -> Fail.UserInvalidFacebookId
            // DataError is checked last, so it applies only when no earlier substring appears in
            // the message.
            message.contains("DataError") -> Fail.UserDataError
            else -> Fail.NetworkFail
        }
    }
}
