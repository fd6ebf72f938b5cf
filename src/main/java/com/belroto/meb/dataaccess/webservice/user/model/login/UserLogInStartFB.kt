/*
 * Models the Facebook login-start web call: Request holds the Facebook token and device details
 * sent as a BaseRequest, Data is the Gson-mapped success payload, and Fail lists the outcomes a
 * caller can report. handleErrorMessages pairs eighteen of the Fail names with message strings.
 * Unknown and NetworkFail have no entry there, and NotFoundUserAndDuplicatedEmail alone carries a
 * value, a nullable email.
 */
package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.google.gson.annotations.SerializedName

class UserLogInStartFB {
    data class Request(
        val facebook_token : String,
        val device_id : String,
        val device_name : String,
        val push_device_token : String
    ) : BaseRequest()

    data class Data(
        @SerializedName("token")
        val token: String,
        @SerializedName("has_books_in_shelf")
        val hasBooksInShelf: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("token_for_business")
        val tokenForBusiness: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("gender")
        val gender: String,
        @SerializedName("name")
        val name: String
    )

    sealed class Fail{
        object AppIdDontMatchAppId : Fail()
        object InvalidFacebookToken : Fail()
        object NotFoundUser : Fail()
        class NotFoundUserAndDuplicatedEmail(val email:String?) : Fail()
        object CannotAccessDataEmail : Fail()
        object DataError : Fail()
        object InvalidDeviceID : Fail()
        object InvalidAppID : Fail()
        object InvalidAppPlatform : Fail()
        object InvalidAppVer : Fail()
        object InvalidDeviceToken : Fail()
        object NotFoundAppIdFromFacebookToken : Fail()
        object FBCannotGetFacebookTokenForBusiness : Fail()
        object FBUserDisabled : Fail()
        object FBUserDeleted : Fail()
        object TokenIsValid : Fail()
        object ErrorCreateToken : Fail()
        object ErrorDeviceLimit : Fail()
        object Unknown : Fail()
        object NetworkFail : Fail()
    }

    /**
     * A constant's name and its errorMessages string differ. To match a received string, compare
     * it against errorMessages, since valueOf looks up the constant name instead.
     */
    enum class handleErrorMessages(val errorMessages: String) {
        AppIdDontMatchAppId("USERUserLoginStartFBAppIdDontMatchAppId"),
        /**
         * Unlike most entries, this string does not repeat its constant's name; it refers to user
         * info not found from the token.
         */
        InvalidFacebookToken("USERUserLoginStartNotFoundUserInfoFromFacebookToken"),// Invalid Facebook Token
        NotFoundUser("USERUserLoginStartFBNotFoundUser"),// user not register
        NotFoundUserAndDuplicatedEmail("USERUserLoginStartFBNotFoundUserAndDuplicatedEmail"),// user not register and duplicated email
        CannotAccessDataEmail("USERUserLoginStartFBCannotAccessDataEmail"),
        DataError("USERUserLoginStartDataError"),
        InvalidDeviceID("USERUserLoginStartInvalidDeviceID"),
        InvalidAppID("USERUserLoginStartInvalidAppID"),
        InvalidAppPlatform("USERUserLoginStartInvalidAppPlatform"),
        InvalidAppVer("USERUserLoginStartInvalidAppVer"),
        InvalidDeviceToken("USERUserLoginStartInvalidDeviceToken"),
        NotFoundAppIdFromFacebookToken("USERUserLoginStartNotFoundAppIdFromFacebookToken"),
        FBCannotGetFacebookTokenForBusiness("USERUserLoginStartFBCannotGetFacebookTokenForBusiness"),
        FBUserDisabled("USERUserLoginStartFBUserDisabled"),
        FBUserDeleted("USERUserLoginStartFBUserDeleted"),
        TokenIsValid("USERUserLoginStartTokenIsValid"),
        ErrorCreateToken("USERUserLoginStartErrorCreateToken"),
        ErrorDeviceLimit("USERUserLoginStartErrorDeviceLimit")
    }
}
