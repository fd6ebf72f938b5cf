/*
 * Calls the username lookup on UsersAPI and turns its outcome into this use case's own Result. A
 * network failure becomes NetworkFailure, an error becomes an ErrorFailure with a fixed English
 * and Thai message, and anything else becomes the Success singleton.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.login.AskUsername

class AskUsernameUseCase {
    sealed class Failure {
        object NetworkFailure : Failure()
        class ErrorFailure(val description: String) : Failure()
    }

    object Success

    suspend fun execute(username: String): Result<Failure, Success> {
        val result = UsersAPI.askUsername(username)
        val failure = result.failure
        if (failure != null) {
            // The when must cover every AskUsername.Fail subtype. Every Error maps to the same
            // fixed message, whatever the API reported.
            return when (failure) {
                AskUsername.Fail.NetworkFail -> Failure.NetworkFailure
                is AskUsername.Fail.Error -> Failure.ErrorFailure(
                    "The input username was not found email in our registered user. \n"
                            + "ไม่พบอีเมลของ user นี้ในระบบ")
            }.asFailure()
        }
        return Success.asSuccess()
    }
}
