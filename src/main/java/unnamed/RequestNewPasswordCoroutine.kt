/*
 * Runs a new-password request for an email as a suspend function, forwarding the outcome to the
 * success or failure callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RequestNewPasswordCoroutine(
    private val email: String,
    private val onSuccess : (Any?) -> Unit,
    private val onFail : (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RequestNewPasswordUseCase()
            .execute(email)
            .onSuccess(onSuccess)
            .onFail(onFail)
    }
}
