/*
 * Runs creation of an unregistered user from a username and package version as a suspend function,
 * forwarding the outcome to the success or failure callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CreateUnRegisteredUserCoroutine(
    private val username: String,
    private val packageVersion: String,
    private val onSuccess : (Any?) -> Unit,
    private val onFail : (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CreateUnRegisteredUserUseCase()
            .execute(username,packageVersion)
            .onSuccess(onSuccess)
            .onFail(onFail)
    }
}
