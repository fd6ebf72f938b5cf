package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.user.UserCreateUserWithVerify
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import java.util.Locale

class  UserCreator {
    private val clientCode = if(AppConfig2.MODE_SET == "NIP") "NIP_CLIENT_CODE_PLACEHOLDER" else "CLIENT_CODE_PLACEHOLDER"

    suspend fun createUser(userName: String,
                           password: String,
                           email: String? = null,
                           phone: String? = null,
                           countryId: Int? = null,
                           province: String? = null,
                           district: String? = null,
                           postalCode: String? = null,
                           occupationId: Int? = null,
                           sourceId: Int? = null,
                           referral: String? = null,
                           captcha: String? = null,
                           verifyCode: String? = null): Result<UserCreateUserWithVerify.Fail, Boolean> {
        return UsersAPI.createUserWithVerify(
                captcha,
                userName,
                password,
                passwordHash = buildHashKey(userName, password),
                email = email,
                phone = phone,
                countryId = countryId,
                province = province,
                district = district,
                postalCode = postalCode,
                occupationId = occupationId,
                sourceId = sourceId,
                referral = referral,
                verifyCode = verifyCode)
    }

    // Hash of user name, password and client code, lower-cased with the default locale
    private fun buildHashKey(username: String, password: String): String {
        return username.plus(password).plus(clientCode).toLowerCase(Locale.getDefault()).md5Hex()
    }
}
