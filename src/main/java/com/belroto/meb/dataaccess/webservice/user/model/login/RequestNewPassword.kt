/*
 * Models a new-password request made by username, along with its outcomes. The server's reply
 * message is turned into a Fail case by mapFromMessage.
 */
package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.asynctask.webservice.BaseRequest

class RequestNewPassword {
    class Request(
        val username: String
    ) : BaseRequest()

    object Success
    sealed class Fail {
        object NetworkFail : Fail() // network error
        object DataError : Fail()
        object NoHaveUser : Fail()
        object CanNotSendEmail : Fail()
        object UnknownError : Fail()
        class Error(val message: String) : Fail()

        companion object {

            /**
             * Checks run top to bottom, and the first match wins. Null or empty text gives
             * NetworkFail, and exact codes map to their own cases. Text containing the
             * EmailUnAvailable or NoEmail code also gives CanNotSendEmail; for example, "x
             * USERReqNewPassNoEmail" gives CanNotSendEmail. Anything else is kept as Error(value).
             */
            fun mapFromMessage(value: String?): Fail {
                return when {
                    value == null || value.isEmpty() -> NetworkFail
                    value == "USERReqNewPassDataError" -> DataError
                    value == "USERReqNewPassNoHaveUser" -> NoHaveUser
                    value == "USERReqNewPassCanNotSendEmail" -> CanNotSendEmail
                    value.contains("USERReqNewPassEmailUnAvailable") -> CanNotSendEmail
                    value.contains("USERReqNewPassNoEmail") -> CanNotSendEmail
                    value == "USERReqNewPassUnknownError" -> UnknownError
                    else -> Error(value)
                }
            }

        }
    }
}
