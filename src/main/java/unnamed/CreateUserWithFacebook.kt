/*
 * Signs a user up through Facebook. It fetches the profile from the Facebook Graph API using the
 * access token, builds the account fields from it, and calls UsersAPI.createUserFBWithVerify.
 * Every outcome comes back as a Result: a Success object, or a Failure subtype for a fetch error,
 * an existing user, a network error or unreadable JSON.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.login.CreateUserFBWithVerify
import com.twmacinta.util.MD5

import java.io.IOException
import java.text.ParseException
import java.util.Calendar
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

class CreateUserWithFacebook {

    /**
     * Formats the current time with GlobalVariables.formatDateShort and Base64-encodes the bytes
     * of that text.
     */
    fun getDateTimeToken(): String {
        val calendar = Calendar.getInstance()
        val token = GlobalVariables.formatDateShort(calendar.time)
        return Base64Encoder.encode(token.toByteArray())
    }

    suspend fun execute(
        accessToken: String,
    ): Result<Failure, Success> {
        // The token goes straight into the query string, so the fetch depends on ServerClient
        // returning the body, or null on failure.
        val requestUrl =
            "https://graph.facebook.com/me?access_token=$accessToken&method=get"
        val data = ServerClient.fetch(requestUrl, null)

        // A null body returns a fixed Failure.ErrorMessage before any parsing.
        if (data == null) {
            val message =
                "เกิดข้อผิดพลาดขึ้นระหว่างการเชื่อมต่อ facebook กรุณาลองใหม่อีกครั้ง"
            return Failure.ErrorMessage(message).asFailure()
        } else {

            try {
                val jsonObject = JSONObject(data)
                // optString falls back to an empty string for each missing field, so later checks
                // test emptiness rather than null.
                val fbId = jsonObject.optString("id", "")
                val fbEmail = jsonObject.optString("email", "")
                val fbUsername = jsonObject.optString("username", "")
                val fbGender = jsonObject.optString("gender", "")
                val fbBirthday = jsonObject.optString("birthday", "")
                val fbFirstName = jsonObject.optString("first_name", "")
                val fbLastName = jsonObject.optString("last_name", "")

                GlobalVariables.log(
                    "checkFacebookData",
                    "fb_id = $fbId\n" +
                        "fb_email = $fbEmail\n" +
                        "fb_username = $fbUsername\n" +
                        "fb_first_name = $fbFirstName"
                )

                // The request key is the first name followed by the encoded time token. It stays
                // empty if an IOException is thrown while building it.
                var tokenValue = ""

                try {

                    tokenValue = fbFirstName + getDateTimeToken()

                } catch (e: IOException) {
                    e.printStackTrace()
                }

                var usernameOrEmail = ""

                // Without an email, the username is "fbuser-" followed by the MD5 hex of the
                // Facebook id joined with the current time formatted as yyyy-MM-dd kk:mm:ss, so
                // repeated sign-ups give different names.
                if (!fbEmail.isNullOrEmpty()) {
                    usernameOrEmail = fbEmail
                } else {
                    val timeNow = Date()
                    val formatter = DateUtil.createDateFormat("yyyy-MM-dd kk:mm:ss")
                    val dateString = fbId + formatter.format(timeNow)
                    usernameOrEmail = MD5().let {
                        it.Update(dateString)
                        "fbuser-${it.asHex()}"
                    }
                }

                // check birthdate
                val defaultBirthDate = "1986-${"1".padStart(2, '0')}-${"1".padStart(2, '0')}"
                val inputFormatter = DateUtil.createDateFormat("MM/dd/yyyy")
                val outputFormatter = DateUtil.createDateFormat("yyyy-MM-dd")
                // An input like MM/dd/yyyy is reformatted as yyyy-MM-dd. An unparseable birthday
                // is logged and stays null.
                var birthDate: String? = null

                if (!fbBirthday.isNullOrEmpty()) {
                    val birthdayDate = try {
                        inputFormatter.parse(fbBirthday)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                    birthDate = birthdayDate?.let { outputFormatter.format(it) }
                }

                // A birthday equal to the padded default built above is sent as null, as if none
                // were given.
                if (!birthDate.isNullOrEmpty() && defaultBirthDate == birthDate) {
                    birthDate = null
                }

                // An empty email is sent as null rather than as an empty string.
                val tempEmail = if (!fbEmail.isNullOrEmpty()) {
                    fbEmail
                } else {
                    null
                }

                return UsersAPI.createUserFBWithVerify(
                    fbId = fbId,
                    fbAccessToken = accessToken,
                    username = usernameOrEmail,
                    fName = fbFirstName,
                    lName = fbLastName,
                    gender = fbGender,
                    birthdate = birthDate,
                    email = tempEmail,
                    key = tokenValue,
                    decType = 1
                ).let { result ->
                    result.failure?.let { failFirebase ->

                        val failure = when (failFirebase) {
                            is CreateUserFBWithVerify.Fail.Error -> {
                                // An error whose message contains this marker becomes
                                // UserAlreadyExists. Any other error keeps its message in
                                // ErrorMessage.
                                if (failFirebase.message.contains("USERCreUserAlreadyHaveUser"))
                                    Failure.UserAlreadyExists else Failure.ErrorMessage(
                                    failFirebase.message
                                )
                            }
                            CreateUserFBWithVerify.Fail.NetworkFail ->
                                Failure.NetworkFailure
                        }

                        // The non-local return leaves execute with the mapped failure. Success is
                        // returned only when the result has no failure.
                        return failure.asFailure()
                    }
                    return Success.asSuccess()
                }

            } catch (e: JSONException) {
                e.printStackTrace()
                return Failure.UnknownFailure.asFailure()
            }
        }
    }

    object Success {
    }

    sealed class Failure {
        class ErrorMessage(val description: String) : Failure()
        object UserAlreadyExists : Failure()
        object NetworkFailure : Failure()
        object UnknownFailure : Failure()
    }
}
