/*
 * Logs a user in with a LINE access token through the users web service and turns the reply into a
 * Result holding either a LoginToken or a LoginError. A success reply yields its token, and each
 * failure kind maps to one LoginError case. When the server reports an unknown user, the class
 * registers one through CreateUserWithLine with the id and name from the failure data. It then
 * runs the same login again with the original arguments, so a new user can be logged in from one
 * call.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLoginStartByLine

class LoginWithLine {

    /**
     * A null argument is sent as an empty string, so the request is made whatever the caller
     * passes, and every branch below ends in a return.
     */
    suspend fun execute(
        lineAccessToken: String?,
        pushToken: String?,
        deviceId: String?,
        deviceName: String?
    ): Result<LoginError, LoginToken> {

        val response = UsersAPI.userLoginStartByLine(
            lineAccessToken = lineAccessToken.orEmpty(),
            systemId = pushToken.orEmpty(),
            deviceId = deviceId.orEmpty(),
            deviceName = deviceName.orEmpty()
        )

        // A success reply without a token still comes back as GeneralError, not as a success.
        response.success?.let { response ->
            return response.token?.let {
                LoginToken(it)
            }?.asSuccess() ?: LoginError.GeneralError.asFailure()
        }

        // This point is reached only without a success. A reply with no failure either falls into
        // the null case and, like a timeout, becomes GeneralError.
        when (val failure = response.failure) {
            null,
            UserLoginStartByLine.Fail.ConnectionTimeOut -> {
                return LoginError.GeneralError.asFailure()
            }
            // Disabled and deleted accounts share one error that carries the failure's code.
            UserLoginStartByLine.Fail.UserIsDisabled,
            UserLoginStartByLine.Fail.UserIsDeleted -> {
                return LoginError.UserDisabledError(
                    failure.code
                ).asFailure()
            }
            UserLoginStartByLine.Fail.DeviceLimit -> {
                return LoginError.DeviceLimitError.asFailure()
            }
            is UserLoginStartByLine.Fail.NotFoundUser -> {
                // The user is created with the id and name the server returns.
                val lineId = failure.data?.line_user_id.orFallback()
                val lineName = failure.data?.display_name.orFallback()
                // Registers the missing user, and the outcome decides whether the login is tried
                // again.
                val outcome = CreateUserWithLine().execute(
                    lineUserId = lineId,
                    emailLine = lineName
                )

                return when (val createFailure = outcome.failure) {
                    null -> {
                        // Calls this method again with the unchanged arguments and returns that
                        // attempt's result as it is.
                        execute(
                            lineAccessToken = lineAccessToken,
                            pushToken = pushToken,
                            deviceId = deviceId,
                            deviceName = deviceName
                        )
                    }
                    // An AlreadyRegistered outcome is reported as UserNotFound, carrying the LINE
                    // id and name read above.
                    CreateUserWithLine.Outcome.AlreadyRegistered -> {
                        LoginError.UserNotFound(
                            lineUserId = lineId,
                            displayName = lineName
                        ).asFailure()
                    }
                    CreateUserWithLine.Outcome.NetworkFailure -> {
                        LoginError.GeneralError.asFailure()
                    }
                    is CreateUserWithLine.Outcome.Failure -> {
                        LoginError.UnknownError(
                            description = createFailure.description
                        ).asFailure()
                    }
                }
            }
            is UserLoginStartByLine.Fail.Unknown -> {
                // Unknown and GsonError failures both become UnknownError and keep only the
                // failure's description.
                return LoginError.UnknownError(
                    description = failure.description
                ).asFailure()
            }
            is UserLoginStartByLine.Fail.GsonError -> {
                return LoginError.UnknownError(
                    description = failure.description
                ).asFailure()
            }
        }
    }

    class LoginToken(
        val token: String
    )

    /**
     * A closed set of login failures, so a when over it can be exhaustive. UserNotFound,
     * UserDisabledError and UnknownError carry data, and the two objects carry none.
     */
    sealed class LoginError {

        object GeneralError: LoginError()

        class UserNotFound(
            val lineUserId: String?,
            val displayName: String?
        ): LoginError()

        class UserDisabledError(
            val code: Int
        ): LoginError()

        object DeviceLimitError: LoginError()

        class UnknownError(
            val description: String
        ): LoginError()

    }
}
