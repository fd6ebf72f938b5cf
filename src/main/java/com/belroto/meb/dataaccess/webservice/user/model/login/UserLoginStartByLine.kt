/*
 * Defines the request, the response payload and the failure cases for starting a login with a
 * line_access_token. Request sends that token with device details, and Data holds the nullable
 * result fields. Each Fail case carries an integer code, taken from Status for local errors and
 * from ErrorCode for server ones.
 */
package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.asynctask.webservice.Status

class UserLoginStartByLine {
    /**
     * @param line_access_token String required :
     * @param device_id 	String required :
     * @param device_name 	String required :
     * @param push_device_token 	String required :
     **/
    class Request(
        val line_access_token: String,
        val device_id: String,
        val device_name: String,
        val push_device_token: String
    ) : BaseRequest()

    class Data(
        val token: String?,
        val has_books_in_shelf: Boolean?,
        val line_user_id: String?,
        val display_name: String?,
        val picture_url: String?
    )

    sealed class Fail(val code: Int) {
        object ConnectionTimeOut: Fail(Status.ERROR_CODE_CONNECTION_TIMEOUT)
        class GsonError(val description: String): Fail(Status.ERROR_CODE_JSON_SYNTAX_EXCEPTION)
        object UserIsDisabled: Fail(ErrorCode.UserIsDisabled.code)
        object UserIsDeleted: Fail(ErrorCode.UserIsDeleted.code)
        /**
         * NotFoundUser is the only failure that carries Data, and that Data may be null.
         */
        class NotFoundUser(val data: Data?): Fail(ErrorCode.NotFoundUser.code)
        object DeviceLimit: Fail(ErrorCode.ErrorDeviceLimit.code)
        /**
         * Unknown accepts any code, so values outside ErrorCode and Status still keep their raw
         * number.
         */
        class Unknown(code: Int, val description: String): Fail(code)
    }

    /**
     * Codes 10 and 12 have no entry here, so they have no dedicated Fail case.
     */
    enum class ErrorCode(val code: Int) {
        UserIsDisabled(8),
        UserIsDeleted(9),
        NotFoundUser(11),
        ErrorDeviceLimit(13)

    }
}
