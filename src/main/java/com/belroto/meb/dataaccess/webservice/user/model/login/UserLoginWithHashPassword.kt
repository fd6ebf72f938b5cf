/*
 * Groups the request, success payload and failure types for a login with a hashed password, plus a
 * helper that turns a server error message into text for the user. The helper checks the message
 * for known error codes in a fixed order and picks Thai or English text based on the display mode.
 * A message that matches no code is passed through unchanged.
 */
package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.R
import unnamed.LocalizationHelper
import unnamed.GlobalVariables
import unnamed.StringResources
import com.belroto.meb.asynctask.webservice.BaseRequest

class UserLoginWithHashPassword {
    class Request(val username: String,
                  val hash_password: String,
                  val device_id: String,
                  val device_name: String): BaseRequest()

    class Data(val token:String, val has_books_in_shelf:Boolean)

    /**
     * Failure is a closed set: a timeout, a parse error naming the api and method, or an unknown
     * code with its description.
     */
    sealed class Failure {
        object ConnectionTimeOut : Failure()
        class GsonError(val api:String, val method:String) : Failure()
        class Unknown(val errorCode:Int, val description:String): Failure()
    }


    companion object {
        @JvmStatic
        fun mapErrorMessageToDescription(message:String?):String
        {
            var errorMessage = "unknown error, please try again later"
            // A null message, an empty one or the literal text "null" keeps the generic fallback.
            if (!(message == null || message == "" || message == "null")) {
                val displayMode = GlobalVariables.getDisplayModeValue()
                var shouldDisplayFullThaiMessage = (displayMode == StringResources.THAI)
                // contains() matches anywhere in the message, so the first branch that matches
                // wins.
                if (message.contains("USERUserLoginIncorrectUsernameOrPassword")) {
                    return if (shouldDisplayFullThaiMessage) "ยูเซอร์เนมหรือพาสเวิร์ดไม่ถูกต้อง" else "Username or password is invalid"
                }
                else if (message.contains("USERUserLoginStartDataPasswordError") ||
                    message.contains("USERUserLoginStartDataHashPasswordError"))
                {
                    return  if (shouldDisplayFullThaiMessage) "ยูเซอร์เนมหรือพาสเวิร์ดไม่ถูกต้อง" else "Username or password is invalid"

                }
                else if (message.contains("USERUserLoginStartErrorDeviceLimit")) {
                    // This text comes from the localized resource, not from the display-mode
                    // check.
                    errorMessage = LocalizationHelper.getString(R.string.devicelimit_alert)
                } else if (message.contains("USERUserLoginStartDataError")) {
                    errorMessage =   if (shouldDisplayFullThaiMessage) "กรุณากรอกยูเซอร์เนมและพาสเวิร์ดให้ครบถ้วนเพื่อเข้าสู่ระบบ" else "Please fill in username to request a new password."
                }
                else {
                    // A message that matches no known code is shown to the user as it is.
                    errorMessage = message
                }
            }
            return errorMessage
        }
    }
}
