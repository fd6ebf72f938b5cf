/*
 * Registers a new account through UsersAPI.createUserWithVerify. Along with the fields, it sends a
 * password hash built from the user name, password and a mode-dependent client code. createUser
 * suspends for the call and returns its Result unchanged, holding either a failure reason or a
 * Boolean. A separate extension turns each failure reason into an English message.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.user.UserCreateUserWithVerify
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import java.util.Locale

class  UserCreator {
    /**
     * Evaluated once, when the instance is constructed. A MODE_SET equal to "NIP" selects the
     * first code and any other value selects the second, and the chosen code feeds every hash this
     * instance builds.
     */
    private val clientCode = if(AppConfig.MODE_SET == "NIP") "NIP_CLIENT_CODE_PLACEHOLDER" else "CLIENT_CODE_PLACEHOLDER"

    /**
     * Only the user name and password are required; every other field defaults to null and is
     * forwarded as is. Captcha is passed first, positionally, ahead of the user name and password.
     */
    suspend fun createUser(userName: String,
                           password: String,
                           email: String? = null,
                           phone: String? = null,
                           countryId: Int? = null,
                           province: String? = null,
                           district: String? = null,
                           postalCode: String? = null,
                           occupationId: Int? = null,
                           sourceId: Int? = null,
                           referral: String? = null,
                           captcha: String? = null,
                           verifyCode: String? = null,
                           registerType: Int? = null,
                           displayName: String? = null,
                           lastName: String? = null,
                           gender: Int? = null,
                           birthday: String? = null,
                           newsLetter: Int? = null,
                           languageId: Int? = null,
                           firstName: String? = null,
                           srcOs: String? = null,
                           customerMobileId: String? = null): Result<UserCreateUserWithVerify.Fail, Boolean> {
        return UsersAPI.createUserWithVerify(
                captcha,
                userName,
                password,
                passwordHash = buildHashKey(userName, password),
                email = email,
                phone = phone,
                countryId = countryId,
                province = province,
                district = district,
                postalCode = postalCode,
                occupationId = occupationId,
                sourceId = sourceId,
                referral = referral,
                verifyCode = verifyCode,
                registerType = registerType,
                displayName = displayName,
                lastName = lastName,
                gender = gender,
                birthday = birthday,
                newsLetter = newsLetter,
                languageId = languageId,
                firstName = firstName,
                srcOs = srcOs,
                customerMobileId = customerMobileId)
    }

    // Hash of user name, password and client code, lower-cased with the default locale
    private fun buildHashKey(username: String, password: String): String {
        // Example: user name "Ann" and password "Pw1" become "AnnPw1" followed by the client code,
        // and the whole string is lower-cased to start with "annpw1" before hashing. As a result,
        // letter case in any of the inputs does not change the hash.
        return GlobalVariables.md5Hex(username.plus(password).plus(clientCode).lowercase(Locale.getDefault()))
    }
}

/**
 * This when has no else branch, so as an expression it must cover every Fail value, and adding a
 * failure case requires adding a message here.
 */
fun UserCreateUserWithVerify.Fail.mapToDescription(): String = when (this) {
    UserCreateUserWithVerify.Fail.NetworkFail -> "Cannot connect to server, please try again later."
    UserCreateUserWithVerify.Fail.UserAlreadyHaveUser -> "This username is already used."
    UserCreateUserWithVerify.Fail.UserAlreadyHaveEmail -> "This e-mail is already used."
    UserCreateUserWithVerify.Fail.UserMustNotUseSpecialCharacters -> "The username must not use special characters."
    UserCreateUserWithVerify.Fail.UserInvalidUsername -> "The username is not valid."
    UserCreateUserWithVerify.Fail.UserInvalidPassword -> "The password is not valid."
    UserCreateUserWithVerify.Fail.UserInvalidEmail -> "The e-mail is not valid."
    UserCreateUserWithVerify.Fail.UserInvalidFirstname -> "The first name is not valid."
    UserCreateUserWithVerify.Fail.UserInvalidLastname -> "The last name is not valid."
    UserCreateUserWithVerify.Fail.UserInvalidBirthday -> "The birthday is not valid."
    UserCreateUserWithVerify.Fail.UserInvalidGender -> "The gender is not valid."
    UserCreateUserWithVerify.Fail.UserDataError -> "Please fill in every field."
    UserCreateUserWithVerify.Fail.UserInvalidVerifyCode -> "The verify code is not valid."
    UserCreateUserWithVerify.Fail.UserInvalidFacebookId -> "The Facebook account is not valid."
}
