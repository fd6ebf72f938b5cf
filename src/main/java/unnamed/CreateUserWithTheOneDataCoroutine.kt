/*
 * Runs user creation from an email, a customer mobile id and TheOneUserInfoData as a suspend
 * function of a coroutine scope. The outcome from createUser goes to the given success or failure
 * callback.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.user.model.login.TheOneUserInfoData
import kotlinx.coroutines.CoroutineScope

class CreateUserWithTheOneDataCoroutine(
    private val email: String,
    private val customerMobileId: String,
    private val theOneData: TheOneUserInfoData,
    private val onSuccess: (Any?) -> Unit,
    private val onFail: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CreateUserWithTheOne()
            .createUser(email,
                customerMobileId,
                theOneData)
            .onSuccess(onSuccess)
            .onFail(onFail)
    }
}
