/*
 * Creates an unregistered user account and maps the creator's failures into a Result. Network
 * failures and other failures become distinct failure cases, while an existing account is treated
 * as success.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UserCreateUserWithVerify

class CreateUnRegisteredUserUseCase {
    sealed class CreateUserResult {
        object NetworkFailure : CreateUserResult()
        class MessageFailure(val description: String) : CreateUserResult()
    }

    object Success

    suspend fun execute(username: String, password: String): Result<CreateUserResult, Success> {
        val userCreator = UserCreator()
        val createUserResult = userCreator.createUser(username, password, registerType = 0)
        val fail = createUserResult.failure
        if (fail != null) {
            // Every failure other than the two named ones is wrapped with the text from
            // mapToDescription.
            return when (fail) {
                // An account that already exists is reported exactly like a fresh creation.
                UserCreateUserWithVerify.Fail.UserAlreadyHaveUser -> Success.asSuccess()
                UserCreateUserWithVerify.Fail.NetworkFail -> CreateUserResult.NetworkFailure.asFailure()
                else -> CreateUserResult.MessageFailure(fail.mapToDescription()).asFailure()
            }
        }
        return Success.asSuccess()
    }
}
