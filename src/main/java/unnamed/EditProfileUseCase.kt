/*
 * Turns a profile edit into one call to UsersAPI.setUserInfoMeb and converts the reply into this
 * class's own success or failure types. execute fills in defaults for null inputs, sends the
 * request, and then inspects the reply's success before its failure. Each API failure is
 * translated into an EditProfileFailure with a user-facing description. Unknown failures are
 * further split by their description code. Callers receive a Result holding either an
 * EditProfileSuccess or exactly one EditProfileFailure.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.SetUserInfoMeb

class EditProfileUseCase {

    /**
     * Object cases carry no text, while every class case carries a description meant for display,
     * so callers can switch on the type and show the description as is.
     */
    sealed class EditProfileFailure {
        object TokenErrorFailure : EditProfileFailure()
        object ConnectionTimeOutFailure : EditProfileFailure()
        class PasswordInvalidFailure(val description: String) : EditProfileFailure()
        class EmailInvalidFailure(val description: String) : EditProfileFailure()
        class DisplayNameInvalidFailure(val description: String) : EditProfileFailure()
        class FirstNameInvalidFailure(val description: String) : EditProfileFailure()
        class LastNameInvalidFailure(val description: String) : EditProfileFailure()
        class BirthDayInvalidFailure(val description: String) : EditProfileFailure()
        class GenderInvalidFailure(val description: String) : EditProfileFailure()
        class DisplayNameTakenFailure(val description: String) : EditProfileFailure()
        class GenericFailure(val description: String) : EditProfileFailure()
    }

    /**
     * Carries no data and only signals that the update was accepted.
     */
    class EditProfileSuccess

    /**
     * Must be called from a coroutine, and its outcome is decided entirely by the reply from
     * UsersAPI.setUserInfoMeb.
     */
    suspend fun execute(
        token: String?,
        birthDay: String?,
        newsLetter: Boolean,
        password: String?,
        firstName: String?,
        lastName: String?,
        displayName: String?,
        email: String?,
        gender: Gender?,
        isHashPassword: Boolean,
        currentPassword: String?,
        newPassword: String?,
        confirmPassword: String?
    ): Result<EditProfileFailure, EditProfileSuccess> {
        // Null token, names and display name are sent as empty strings and a null gender as
        // Gender.UNDEFINE, while birthday and password stay null. mobileNo, zipCode and address
        // are always null here, and isHashPassword is forwarded as the isPasswordChanged flag.
        val result = UsersAPI.setUserInfoMeb(
            token = token.orEmpty(),
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            nickname = displayName.orEmpty(),
            mobileNo = null,
            gender = gender ?: Gender.UNDEFINE,
            birthday = birthDay,
            subscribe = newsLetter,
            password = password,
            isPasswordChanged = isHashPassword,
            zipCode = null,
            address = null,
            deviceId = GlobalVariables.getEncodedDeviceId()
        )

        // Success is checked first, so a reply with both fields set counts as success.
        return if (result.success != null) {
            EditProfileSuccess().asSuccess()

        } else {
            // A null failure reaches the else branch and is reported as a timeout.
            when (val error = result.failure) {
                // This token failure and DataError.Token both collapse to TokenErrorFailure, so
                // callers handle authentication problems in one place.
                SetUserInfoMeb.Fail.TokenError -> {
                    EditProfileFailure.TokenErrorFailure.asFailure()
                }
                SetUserInfoMeb.Fail.DataError.Token -> {
                    EditProfileFailure.TokenErrorFailure.asFailure()
                }
                is SetUserInfoMeb.Fail.Unknown -> {
                    // Matches exact description codes. For example,
                    // "USERSetUserInfoAlreadyHaveEmail" becomes EmailInvalidFailure, while an
                    // unlisted code such as "X" becomes GenericFailure("X"), passing the raw code
                    // through to the caller.
                    when (error.description) {
                        "USERSetUserInfoDisplayNameAlreadyInSystem" -> {
                            EditProfileFailure.DisplayNameTakenFailure("ชื่อที่ใช้มีคนใช้แล้ว").asFailure()
                        }
                        "USERSetUserInfoAlreadyHaveEmail" -> {
                            EditProfileFailure.EmailInvalidFailure("อีเมลนี้ถูกใช้ไปแล้ว").asFailure()
                        }
                        "USERSetUserInfoUnknownError" -> {
                            EditProfileFailure.GenericFailure("unknown data error").asFailure()
                        }
                        "USERSetUserInfoDataErrorPassword" -> {
                            EditProfileFailure.PasswordInvalidFailure("Password is not valid. \n\nพาสเวิร์ดไม่ถูกต้อง").asFailure()
                        }
                        "USERSetUserInfoIncorrectPassword" -> {
                            // A different server code yields the same PasswordInvalidFailure text
                            // as the case above, so callers cannot tell the two apart.
                            EditProfileFailure.PasswordInvalidFailure("Password is not valid. \n\nพาสเวิร์ดไม่ถูกต้อง").asFailure()
                        }
                        else -> {
                            EditProfileFailure.GenericFailure(error.description).asFailure()
                        }
                    }
                }
                SetUserInfoMeb.Fail.DataError.Email -> {
                    EditProfileFailure.EmailInvalidFailure("E-mail is not valid. \n\nอีเมลไม่ถูกต้อง").asFailure()
                }
                SetUserInfoMeb.Fail.DataError.DisplayName -> {
                    EditProfileFailure.DisplayNameInvalidFailure("Firstname is not valid. \n\nชื่อที่ใช้แสดงผลไม่ถูกต้อง").asFailure()
                }
                SetUserInfoMeb.Fail.DataError.FirstName -> {
                    EditProfileFailure.FirstNameInvalidFailure("First name is not valid. \n\nชื่อไม่ถูกต้อง").asFailure()
                }
                SetUserInfoMeb.Fail.DataError.LastName -> {
                    EditProfileFailure.LastNameInvalidFailure("Last name is not valid. \n\nนามสกุลไม่ถูกต้อง").asFailure()
                }
                SetUserInfoMeb.Fail.DataError.Gender -> {
                    EditProfileFailure.GenderInvalidFailure("Gender is not valid. \n\nเพศไม่ถูกต้อง").asFailure()
                }
                SetUserInfoMeb.Fail.DataError.BirthDay -> {
                    EditProfileFailure.BirthDayInvalidFailure("Birth day is not valid. \n\nวันเกิดไม่ถูกต้อง").asFailure()
                }
                SetUserInfoMeb.Fail.DataError.IsHashPassword -> {
                    // Reported as GenericFailure rather than PasswordInvalidFailure, so a caller
                    // that branches on type will not treat it as a password error.
                    EditProfileFailure.GenericFailure("Password is not valid. \n\nพาสเวิร์ดไม่ถูกต้อง").asFailure()
                }
                SetUserInfoMeb.Fail.DataError.NewsLetter -> {
                    EditProfileFailure.GenericFailure("invalid receive news letter").asFailure()
                }
                SetUserInfoMeb.Fail.ProcessUpdateNewsLetterError -> {
                    EditProfileFailure.GenericFailure("receive news letter process error").asFailure()
                }
                // Maps to DisplayNameInvalidFailure, unlike the Unknown display-name code, which
                // maps to DisplayNameTakenFailure, so a duplicate name can reach the caller as
                // either type.
                SetUserInfoMeb.Fail.DisplayNameAlreadyHaveInSystem -> {
                    EditProfileFailure.DisplayNameInvalidFailure("มีชื่อนี้อยู่ในระบบแล้ว").asFailure()
                }
                SetUserInfoMeb.Fail.ConnectionTimeOut -> {
                    EditProfileFailure.ConnectionTimeOutFailure.asFailure()
                }
                is SetUserInfoMeb.Fail.GsonError -> {
                    // The Throwable is only built to carry the api and method into the log and is
                    // never thrown, so execute still returns normally.
                    AppLogger.logError("EditProfile GsonError", Throwable("api:${error.api} method:${error.method}"))
                    EditProfileFailure.GenericFailure("Service temporary unavailable (invalid response)").asFailure()
                }
                else -> {
                    // Any failure subtype not matched above also lands here and is reported as a
                    // timeout.
                    EditProfileFailure.ConnectionTimeOutFailure.asFailure()
                }
            }
        }
    }
}
