/*
 * Creates an account for the given lineUserId and reduces the creator's result to one of three
 * failure outcomes or Success. The username and a random password are built here,
 * UserCreator.createUser does the work, and only its failure part is inspected.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UserCreateUserWithVerify

class CreateUserWithLine {

  sealed class Outcome {
    class Failure(val description: String) : Outcome()
    object NetworkFailure : Outcome()
    object AlreadyRegistered : Outcome()
  }

  object Success

  suspend fun execute(lineUserId: String, emailLine: String)
      : Result<Outcome, Success> {

    // The username is derived from the id alone; for example, lineUserId "U1" gives "line-U1".
    val userName = "line-" + lineUserId
    // The password is an MD5 hex of a random UUID and is never returned to the caller.
    val password = GlobalVariables.md5Hex(java.util.UUID.randomUUID().toString())
    val creator = UserCreator()
    // emailLine is passed in two argument positions and lineUserId last; a null failure from the
    // result means success.
    val maybeFailure = creator.createUser(
        userName,
        password,emailLine,
        "",
        Gender.UNDEFINE.type,
        null,
        emailLine,
        "",
        1,
        null,
        null,
        null,
        lineUserId
    ).failure

    return if (maybeFailure != null) {
      asFailure(
          when (maybeFailure) {
            // Already-registered and network failures get their own outcomes; any other failure
            // keeps only its mapped description.
            UserCreateUserWithVerify.Fail.UserAlreadyHaveUser -> Outcome.AlreadyRegistered
            UserCreateUserWithVerify.Fail.NetworkFail -> Outcome.NetworkFailure
            else -> Outcome.Failure(maybeFailure.mapToDescription())
          }
      )
    } else {
      asSuccess(Success)
    }
  }

}
