/*
 * Asks the users API to send a new password for an email and converts its result into this use
 * case's own success or failure type. A null failure means success; otherwise each API failure
 * becomes either a network failure or a user-facing message.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.login.RequestNewPassword

class RequestNewPasswordUseCase {

    sealed class Failure {
        class ErrorMessage(val description: String) : Failure()
        object NetworkFailure : Failure()
    }

    object Success

    suspend fun execute(email: String) = UsersAPI.requestNewPassword(email).run {
        failure?.let {
            asFailure(
                    when(it) {
                        RequestNewPassword.Fail.NetworkFail -> Failure.NetworkFailure
                        RequestNewPassword.Fail.DataError -> Failure.ErrorMessage("ข้อมูลผิดพลาด")
                        RequestNewPassword.Fail.NoHaveUser -> Failure.ErrorMessage("Username not found. \nไม่พบ user นี้ในระบบ")
                        RequestNewPassword.Fail.CanNotSendEmail -> Failure.ErrorMessage("ไม่สามารถส่งอีเมลไปที่ user นี้ได้")
                        RequestNewPassword.Fail.UnknownError -> Failure.ErrorMessage("ไม่สามารถส่งอีเมลไปที่ user นี้ได้\nกรุณาติดต่อเรา")
                        is RequestNewPassword.Fail.Error -> Failure.ErrorMessage("ไม่สามารถส่งอีเมลไปที่ user นี้ได้ (${it.message})\nกรุณาติดต่อเรา")
                    }
            )
        } ?: asSuccess(Success)

    }
}
