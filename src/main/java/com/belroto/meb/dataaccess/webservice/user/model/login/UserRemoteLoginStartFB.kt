/*
 * Defines the request, success payload and failure cases for starting a login with a Facebook
 * token, and turns a server error string into one of those failures. A caller sends a Request,
 * reads Data on success, and passes any error text to handleOnFailed to get a Fail.
 */
package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.google.gson.annotations.SerializedName

class UserRemoteLoginStartFB {
    /**
     * Carries the Facebook token plus device identity and push token; it extends BaseRequest, so
     * any fields that base adds are sent alongside these four.
     */
    data class Request(val facebook_token: String
                       ,val device_id: String
                       ,val device_name: String
                       ,val push_device_token: String)
        :BaseRequest()
    /**
     * Gson fills Data from the JSON keys "token" and "has_books_in_shelf"; hasBooksInShelf stays a
     * String, so callers compare its text rather than test a boolean.
     */
    data class Data(@SerializedName("token")
                    val token: String
                    ,@SerializedName("has_books_in_shelf")
                    val hasBooksInShelf: String)

    /**
     * Sealed, so a when over Fail can be exhaustive; each case is a singleton object that carries
     * no server text, so callers match by type alone.
     */
    sealed class Fail{
        object InvalidInputFacebookToken : Fail()
        object InvalidInputDeviceId : Fail()
        object InvalidInputAppId : Fail()
        object InvalidInputAppPlatform : Fail()
        object InvalidInputAppVer : Fail()
        object InvalidInputPushDeviceToken : Fail()
        object CannotLoginWithFacebook : Fail()
        object NotFound : Fail()
        object NotFoundUserInfoFromFacebookToken : Fail()
        object CannotConnectToServer : Fail()
        object NotFoundFacebookEmailToLogin : Fail()
        object TokenIsValid : Fail()
        object ErrorCreateToken : Fail()
        object ErrorDeviceLimit : Fail()
        object NetworkFail : Fail()
        object Unknown : Fail()
    }

    companion object {
        /**
         * Matching is exact and case-sensitive on the whole string, trailing message included:
         * "Users_userRemoteLoginStartFB_Notfound&Not found user" gives NotFound, but the same code
         * with other wording after "&" falls to else.
         */
        fun handleOnFailed(errorMessages:String) : Fail{
            // The last three keys use a different prefix and have no "&" message part. Any string
            // not listed maps to NetworkFail, so an unrecognized server error is reported like a
            // connection problem.
            return when(errorMessages) {
                "Users_userRemoteLoginStartFB_InvalidInputFacebookToken&Invalid input facebook token" -> Fail.InvalidInputFacebookToken
                "Users_userRemoteLoginStartFB_InvalidInputDeviceId&Invalid input device id" -> Fail.InvalidInputDeviceId
                "Users_userRemoteLoginStartFB_InvalidInputAppId&Invalid input app id" -> Fail.InvalidInputAppId
                "Users_userRemoteLoginStartFB_InvalidInputAppPlatform&Invalid input app platform" -> Fail.InvalidInputAppPlatform
                "Users_userRemoteLoginStartFB_InvalidInputAppVer&Invalid input app ver." -> Fail.InvalidInputAppVer
                "Users_userRemoteLoginStartFB_InvalidInputPushDeviceToken&Invalid input push device token." -> Fail.InvalidInputPushDeviceToken
                "Users_userRemoteLoginStartFB_CannotLoginWithFacebook&Cannot login with facebook" -> Fail.CannotLoginWithFacebook
                "Users_userRemoteLoginStartFB_Notfound&Not found user" -> Fail.NotFound
                "Users_userRemoteLoginStartFB_NotFoundUserInfoFromFacebookToken&Not found user info from facebook token" -> Fail.NotFoundUserInfoFromFacebookToken
                "Users_userRemoteLoginStartFB_CannotConnectToServer&Cannot connect to server" -> Fail.CannotConnectToServer
                "\u0E02\u0E2D\u0E2D\u0E20\u0E31\u0E22! \u0E40\u0E23\u0E32\u0E44\u0E21\u0E48\u0E2A\u0E32\u0E21\u0E32\u0E23\u0E16\u0E23\u0E31\u0E1A\u0E02\u0E49\u0E2D\u0E21\u0E39\u0E25\u0E2D\u0E35\u0E40\u0E21\u0E25\u0E08\u0E32\u0E01 Facebook \u0E02\u0E2D\u0E07\u0E04\u0E38\u0E13\u0E44\u0E14\u0E49 \u0E01\u0E23\u0E38\u0E13\u0E32\u0E2A\u0E21\u0E31\u0E04\u0E23\u0E2A\u0E21\u0E32\u0E0A\u0E34\u0E01\u0E17\u0E32\u0E07\u0E0A\u0E48\u0E2D\u0E07\u0E17\u0E32\u0E07\u0E1B\u0E01\u0E15\u0E34\u0E01\u0E48\u0E2D\u0E19\u0E19\u0E30\u0E04\u0E30&Not found facebook email to login" -> Fail.NotFoundFacebookEmailToLogin
                "USERUserLoginStartTokenIsValid" -> Fail.TokenIsValid
                "USERUserLoginStartErrorCreateToken" -> Fail.ErrorCreateToken
                "USERUserLoginStartErrorDeviceLimit" -> Fail.ErrorDeviceLimit
                else -> Fail.NetworkFail
            }
        }
    }
}
