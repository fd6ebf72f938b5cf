/*
 * Creates an account from TheOneUserInfoData profile data and reports an already existing account
 * as success. The password is MD5-hashed before sending. Names are Thai when a Thai first name
 * exists and English otherwise. The source OS tag carries a Base64-encoded timestamp.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UserCreateUserWithVerify
import com.belroto.meb.dataaccess.webservice.user.model.login.TheOneUserInfoData
import java.io.IOException
import java.util.Calendar

class CreateUserWithTheOne {

    /**
     * NetworkFailure marks a network error; DescribedFailure takes the text mapped from any other
     * failure.
     */
    sealed class CreateUserResult {
        object NetworkFailure : CreateUserResult()
        class DescribedFailure(description: String) : CreateUserResult()
    }

    suspend fun execute(
        mTheOneId: String,
        mPassword: String,
        bloc: TheOneUserInfoData
    ): Result<CreateUserResult, AlreadyRegistered> {

        val firstname =
            if (bloc.firstname_th != null) bloc.firstname_th else bloc.firstname_en
        // This follows the firstname_th check, so a Thai first name picks lastname_th even when
        // that is null.
        val lastname =
            if (bloc.firstname_th != null) bloc.lastname_th else bloc.lastname_en

        // If building the token throws IOException, srcOs is sent without the the1_ prefix.
        val tempSrcOs = try {
            "the1_" + buildTimestampToken()
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }

        val hashPassword = GlobalVariables.md5Hex(mPassword)
        // No failure also yields AlreadyRegistered as success, so callers see new and existing
        // accounts alike.
        UserCreator().createUser(
            mTheOneId,
            hashPassword,
            firstName = firstname,
            lastName = lastname,
            gender = Gender.UNDEFINE.type,
            birthday = null,
            srcOs = tempSrcOs,
            email = mTheOneId,
            newsLetter = 1,
            registerType = 1,
            customerMobileId = bloc.customer_mobile_id
        ).apply {
            // An existing account counts as success
            return failure?.let{ fail ->
                when (fail) {
                    UserCreateUserWithVerify.Fail.UserAlreadyHaveUser -> {
                        // Returns from execute directly, leaving both the let and the apply.
                        return AlreadyRegistered.asSuccess()
                    }
                    UserCreateUserWithVerify.Fail.NetworkFail -> {
                        CreateUserResult.NetworkFailure.asFailure()
                    }
                    else -> {
                        CreateUserResult.DescribedFailure(fail.mapToDescription()).asFailure()
                    }
                }
            } ?: AlreadyRegistered.asSuccess()

    }
    }

    /**
     * Registers the The One Card member under their e-mail, with their customer mobile id as the
     * password.
     */
    suspend fun createUser(email: String, customerMobileId: String, theOneData: TheOneUserInfoData) =
        execute(email, customerMobileId, theOneData)

    /**
     * Formats the current time with GlobalVariables.getFormattedDate and Base64-encodes the
     * resulting bytes.
     */
    private fun buildTimestampToken(): String {
        val instance = Calendar.getInstance()
        val date = GlobalVariables.getFormattedDate(instance.time).toByteArray()
        return Base64Encoder.encode(date)
    }
    /**
     * Success marker shared by newly created and already existing accounts.
     */
    object AlreadyRegistered
}
