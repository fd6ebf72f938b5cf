/*
 * Turns a Facebook access token into a login token and returns a Result that holds either a
 * LoginSuccess or a LoginFailure. execute picks the standard or the remote login endpoint from
 * AppConfig.loginType, and each endpoint's failure codes are mapped onto the few LoginFailure
 * cases. When either endpoint reports the user as not found, createUserWithLine creates the user
 * from the Facebook token and then goes through execute again. A reply that carries neither a
 * usable success nor a failure is reported as a network error.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLogInStartFB
import com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStartFB

class LoginWithFacebook {

    class LoginSuccess(val token: String)

    /**
     * Closed set of failures that callers can branch on: three fixed cases without data and two
     * that carry text.
     */
    sealed class LoginFailure {

        object NetworkError : LoginFailure()

        object DeviceLimitError : LoginFailure()

        object CancelledError : LoginFailure()

        /**
         * The shown mappings fill this either with the bare failure name, such as "InvalidAppID",
         * or with a full sentence.
         */
        class MessageError(val message: String) : LoginFailure()

        class DetailedError(val message: String) : LoginFailure()
    }

    // Creates the user from the Facebook data, then runs the login again.
    suspend fun createUserWithLine(
        facebookToken: String, pushToken: String,
        deviceId: String,
        appId: String
    ): Result<LoginFailure, LoginSuccess> {

        // User creation runs first and receives only the Facebook token; the push token, device id
        // and app id are used only by the login retry.
        val result = CreateUserWithFacebook().execute(facebookToken)
        // A non-null failure stops here with a mapped LoginFailure; a null failure counts as a
        // successful creation and falls through to the run block, and both branches return from
        // the function directly.
        result.failure?.let {
            val failure = when (it) {
                CreateUserWithFacebook.Failure.NetworkFailure -> LoginFailure.NetworkError
                is CreateUserWithFacebook.Failure.ErrorMessage -> LoginFailure.MessageError(it.description)
                CreateUserWithFacebook.Failure.UserAlreadyExists -> LoginFailure.CancelledError
                CreateUserWithFacebook.Failure.UnknownFailure -> LoginFailure.MessageError("Error : Can't get data from facebook.")
            }
            return failure.asFailure()
        } ?: run {
            // The retry runs the full execute path, so the loginType switch applies again, and a
            // second not-found reply leads back into this method.
            return execute(facebookToken, pushToken, deviceId, appId)
        }
    }

    /**
     * Entry point for a login attempt: a null AppConfig.loginType becomes an empty string and,
     * like any value other than "NIP", selects userLoginStartFB.
     */
    suspend fun execute(
        facebookToken: String,
        pushToken: String,
        deviceId: String,
        appId: String
    ): Result<LoginFailure, LoginSuccess> {
        // The "NIP" login type goes through the remote login endpoint.
        return when (AppConfig.loginType ?: "") {
            "NIP" -> userRemoteLoginStartFB(facebookToken, pushToken, deviceId, appId)
            else -> userLoginStartFB(facebookToken, pushToken, deviceId, appId)
        }
    }

    /**
     * Calls the standard login endpoint and translates its reply; the returned when over
     * UserLogInStartFB.Fail has no else branch, so it compiles only while every Fail case has a
     * mapping here.
     */
    suspend fun userLoginStartFB(
        facebookToken: String, pushToken: String,
        deviceId: String,
        appId: String
    ): Result<LoginFailure, LoginSuccess> {
        val result = UsersAPI.userLoginStartFB(facebookToken, pushToken, deviceId, appId)
        // Success needs a non-null token: a success whose token is null falls through to the
        // failure check, and if failure is also null the result is NetworkError.
        result.success?.token?.let {
            return LoginSuccess(it).asSuccess()
        } ?: run {
            result.failure?.let { failure ->
                return when (failure) {
                    // NotFoundUser does not end the login; it triggers user creation with the same
                    // four inputs and returns whatever that path produces.
                    UserLogInStartFB.Fail.NotFoundUser -> {
                        createUserWithLine(facebookToken, pushToken, deviceId, appId)
                    }
                    UserLogInStartFB.Fail.NetworkFail -> {
                        LoginFailure.NetworkError.asFailure()
                    }
                    UserLogInStartFB.Fail.AppIdDontMatchAppId -> {
                        LoginFailure.MessageError("AppIdDontMatchAppId").asFailure()
                    }
                    UserLogInStartFB.Fail.InvalidFacebookToken -> {
                        LoginFailure.MessageError("InvalidFacebookToken").asFailure()
                    }
                    is UserLogInStartFB.Fail.NotFoundUserAndDuplicatedEmail -> {
                        // This case puts the conflicting e-mail the server reported into a full
                        // sentence instead of returning the failure name.
                        LoginFailure.MessageError("Fail to login : Your facebook e-mail ${failure.email} have been used with another meb account. " +
                                "If that e-mail is yours, please login to that account and link to your facebook account later.").asFailure()
                    }
                    UserLogInStartFB.Fail.CannotAccessDataEmail -> {
                        LoginFailure.MessageError("CannotAccessDataEmail").asFailure()
                    }
                    UserLogInStartFB.Fail.DataError -> {
                        LoginFailure.MessageError("DataError").asFailure()
                    }
                    UserLogInStartFB.Fail.InvalidDeviceID -> {
                        LoginFailure.MessageError("InvalidDeviceID").asFailure()
                    }
                    UserLogInStartFB.Fail.InvalidAppID -> {
                        LoginFailure.MessageError("InvalidAppID").asFailure()
                    }
                    UserLogInStartFB.Fail.InvalidAppPlatform -> {
                        LoginFailure.MessageError("InvalidAppPlatform").asFailure()
                    }
                    UserLogInStartFB.Fail.InvalidAppVer -> {
                        LoginFailure.MessageError("InvalidAppVer").asFailure()
                    }
                    UserLogInStartFB.Fail.InvalidDeviceToken -> {
                        LoginFailure.MessageError("InvalidDeviceToken").asFailure()
                    }
                    // Reported as a generic try-again sentence rather than by its name.
                    UserLogInStartFB.Fail.NotFoundAppIdFromFacebookToken -> {
                        LoginFailure.MessageError("Fail to login, please try again.").asFailure()
                    }
                    UserLogInStartFB.Fail.FBCannotGetFacebookTokenForBusiness -> {
                        LoginFailure.MessageError("FBCannotGetFacebookTokenForBusiness").asFailure()
                    }
                    UserLogInStartFB.Fail.FBUserDisabled -> {
                        LoginFailure.MessageError("FBUserDisabled").asFailure()
                    }
                    UserLogInStartFB.Fail.FBUserDeleted -> {
                        LoginFailure.MessageError("FBUserDeleted").asFailure()
                    }
                    UserLogInStartFB.Fail.TokenIsValid -> {
                        LoginFailure.MessageError("TokenIsValid").asFailure()
                    }
                    UserLogInStartFB.Fail.ErrorCreateToken -> {
                        LoginFailure.MessageError("ErrorCreateToken").asFailure()
                    }
                    // The only Fail case here that maps to DeviceLimitError, so callers can tell
                    // it apart without reading message text.
                    UserLogInStartFB.Fail.ErrorDeviceLimit -> {
                        LoginFailure.DeviceLimitError.asFailure()
                    }
                    // Maps to the text "UnknownError", not to the case name "Unknown".
                    UserLogInStartFB.Fail.Unknown -> {
                        LoginFailure.MessageError("UnknownError").asFailure()
                    }
                }
            } ?: run {
                // Neither a token nor a failure came back, for example a success with a null token
                // and a null failure; this is handled the same way as NetworkFail.
                return LoginFailure.NetworkError.asFailure()
            }
        }
    }

    /**
     * Same translation as userLoginStartFB, but for the remote endpoint and its own Fail cases;
     * NotFound likewise leads to user creation, and ErrorDeviceLimit leads to DeviceLimitError.
     */
    suspend fun userRemoteLoginStartFB(
        facebookToken: String,
        pushToken: String,
        deviceId: String,
        appId: String
    ): Result<LoginFailure, LoginSuccess> {

        val result = UsersAPI.userRemoteLoginStartFB(facebookToken, pushToken, deviceId, appId)

        // Unlike the standard path, a non-null success is enough here, and its token is passed on
        // directly.
        result.success?.let {
            return LoginSuccess(it.token).asSuccess()
        } ?: run {
            result.failure?.let { failure ->
                return when (failure) {
                    UserRemoteLoginStartFB.Fail.NotFound -> {
                        createUserWithLine(facebookToken, pushToken, deviceId, appId)
                    }
                    UserRemoteLoginStartFB.Fail.NetworkFail -> {
                        LoginFailure.NetworkError.asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.InvalidInputFacebookToken -> {
                        LoginFailure.MessageError("InvalidInputFacebookToken").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.InvalidInputDeviceId -> {
                        LoginFailure.MessageError("InvalidInputDeviceId").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.InvalidInputAppId -> {
                        LoginFailure.MessageError("InvalidInputAppId").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.InvalidInputAppPlatform -> {
                        LoginFailure.MessageError("InvalidInputAppPlatform").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.InvalidInputAppVer -> {
                        LoginFailure.MessageError("InvalidInputAppVer").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.InvalidInputPushDeviceToken -> {
                        LoginFailure.MessageError("InvalidInputPushDeviceToken").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.CannotLoginWithFacebook -> {
                        LoginFailure.MessageError("CannotLoginWithFacebook").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.NotFoundUserInfoFromFacebookToken -> {
                        LoginFailure.MessageError("NotFoundUserInfoFromFacebookToken").asFailure()
                    }
                    // Becomes a message error rather than NetworkError, so on this path only
                    // NetworkFail and an empty reply produce NetworkError.
                    UserRemoteLoginStartFB.Fail.CannotConnectToServer -> {
                        LoginFailure.MessageError("CannotConnectToServer").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.NotFoundFacebookEmailToLogin -> {
                        LoginFailure.MessageError("NotFoundFacebookEmailToLogin").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.TokenIsValid -> {
                        LoginFailure.MessageError("TokenIsValid").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.ErrorCreateToken -> {
                        LoginFailure.MessageError("ErrorCreateToken").asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.ErrorDeviceLimit -> {
                        LoginFailure.DeviceLimitError.asFailure()
                    }
                    UserRemoteLoginStartFB.Fail.Unknown -> {
                        LoginFailure.MessageError("UnknownError").asFailure()
                    }
                }
            } ?: run {
                // A reply with neither a success nor a failure is again reported as NetworkError.
                return LoginFailure.NetworkError.asFailure()
            }
        }
    }
}
