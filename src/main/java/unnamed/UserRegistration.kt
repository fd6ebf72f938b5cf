package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UserCreateUserWithVerify
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.login.CreateUserFBWithVerify

/**
 * Registers the account the create-user form describes: through Facebook when a Facebook id is
 * given (Users/createUserFBWithVerify), otherwise as a MEB account (Users/createUserWithVerify).
 * The result is true once the server has made the account.
 */
suspend fun UserManager.createUser(
    username: String, password: String, accessToken: String?, lastName: String?, gender: Int,
    birthday: String, displayName: String, email: String, newsLetter: Int, languageId: Int,
    appVersion: String, facebookId: String?, loginKey: String?
): Result<UserCreateUserWithVerify.Fail, Boolean> {
    if (facebookId != null) {
        val result = UsersAPI.createUserFBWithVerify(facebookId, accessToken.orEmpty(), username, displayName,
            lastName, gender.toString(), birthday.ifEmpty { null }, email, displayName, newsLetter)
        return when (val fail = result.failure) {
            null -> true.asSuccess()
            is CreateUserFBWithVerify.Fail.Error -> UserCreateUserWithVerify.handleOnFailed(fail.message).asFailure()
            else -> UserCreateUserWithVerify.Fail.NetworkFail.asFailure()
        }
    }
    return UserCreator().createUser(username, password, email = email.ifEmpty { null }, referral = loginKey,
        displayName = displayName, lastName = lastName, gender = gender, birthday = birthday.ifEmpty { null },
        newsLetter = newsLetter, languageId = languageId)
}
