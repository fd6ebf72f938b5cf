/*
 * Holds the request, success data and failure types for a remote login that sends a plain
 * password, plus a mapping from server error codes to user text in two languages.
 * mapErrorMessageToDescription checks the message against known codes in order and returns a fixed
 * string, an English line followed by a Thai line. Credential-related codes share one text, while
 * connection and device-limit codes get their own.
 */
package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserRemoteLoginStart {
    companion object {
        @JvmStatic
        fun mapErrorMessageToDescription(message: String): String {

            // when returns from the first matching branch. The credential codes all yield the same
            // text, so their order does not change the result: for example
            // "USERUserLoginIncorrectUsernameOrPassword" also contains the next branch's code but
            // gets the same string.
            when {
                message.contains("USERUserLoginIncorrectUsernameOrPassword") -> return "Username or password is invalid.   \nยูเซอร์เนมหรือพาสเวิร์ดไม่ถูกต้อง"
                message.contains("USERUserLoginIncorrectUsername") -> return "Username or password is invalid.   \nยูเซอร์เนมหรือพาสเวิร์ดไม่ถูกต้อง"
                message.contains("USERUserLoginIncorrectUsernameOrPasswordPublisher") -> return "Username or password is invalid.   \nยูเซอร์เนมหรือพาสเวิร์ดไม่ถูกต้อง"
                message.contains("USERUserLoginStartDataPasswordError") -> return "Username or password is invalid.   \nยูเซอร์เนมหรือพาสเวิร์ดไม่ถูกต้อง"
                message.contains("USERUserLoginStartDataHashPasswordError") -> return "Username or password is invalid.   \nยูเซอร์เนมหรือพาสเวิร์ดไม่ถูกต้อง"
                message.contains("USERUserLoginStartDataError") -> return "Username or password is invalid.   \nยูเซอร์เนมหรือพาสเวิร์ดไม่ถูกต้อง"
                // Unlike the other branches, this one matches only when the code is at the very
                // start of the message.
                message.startsWith("USERUserLoginStartInvalid") -> return "Username or password is invalid.   \nยูเซอร์เนมหรือพาสเวิร์ดไม่ถูกต้อง"
                message.contains("USERUserLoginIncorrectNotConnectServer") -> return "Cannot connect to server, please try again later.   \nไม่สามารถเชื่อมต่อไปยังเซิฟเวอร์ กรุณาลองใหม่ภายหลัง"
                message.contains("USERUserLoginStartErrorDeviceLimit") -> return "Maximum concurrent login exceeded. Please logoff from another device and try again. " +
                        "\nพบการเข้าใช้งานเกินโควต้าที่กำหนดไว้ในเวลาเดียวกัน กรุณาออกจากระบบในเครื่องอื่นก่อนเข้าใช้งานที่เครื่องนี้"
                else -> return "Unknown error, please try again later"
            }
        }
    }

    class Request(val username: String,
                  val password: String,
                  val device_id: String,
                  val device_name: String) : BaseRequest()

    class Data(val token: String, val has_books_in_shelf: Boolean)

    sealed class Failure {
        object ConnectionTimeOut : Failure()
        class GsonError(val api: String, val method: String) : Failure()
        class Unknown(val errorCode: Int, val description: String) : Failure()
    }
}
