package unnamed

import com.belroto.meb.dataaccess.webservice.user.model.login.TheOneUserInfoData
import kotlinx.coroutines.launch

/**
 * Makes the MEB account of a The One Card member who has none yet (e-mail as username, customer
 * mobile id as password); onRegistered also runs when the account already stood.
 */
fun UserManager.requestTheOneInfo(
    email: String, token: String, info: TheOneUserInfoData,
    onRegistered: (CreateUserWithTheOne.AlreadyRegistered) -> Unit, onFail: () -> Unit
) {
    BackgroundScope.launch {
        CreateUserWithTheOneDataCoroutine(email, info.customer_mobile_id ?: token, info,
            { UiScope.launch { onRegistered(CreateUserWithTheOne.AlreadyRegistered) } },
            { UiScope.launch { onFail() } }).invoke(this)
    }
}

/**
 * Signs the member in with the account made above.
 */
fun UserManager.requestTheOneInfo(
    username: String, email: String, info: TheOneUserInfoData, onSuccess: () -> Unit, onFail: (Int, String) -> Unit
) = loginWithToken(username, info.customer_mobile_id ?: email, GlobalVariables.getEncodedDeviceId(), onSuccess) { code, message ->
    onFail(code, message.orEmpty())
}
