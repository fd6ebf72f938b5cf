/*
 * Runs a username lookup as a suspend function of a coroutine scope and passes the use case's
 * success or failure outcome to the matching callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AskUsernameCoroutine(
    private val username: String,
    private val onSuccess: (Any?) -> Unit,
    private val onFail: (Any?) -> Unit
    ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AskUsernameUseCase()
            .execute(username)
            .onSuccess(onSuccess)
            .onFail(onFail)
    }
}
