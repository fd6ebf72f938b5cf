/*
 * Suspend block that reports the fixed message "open database failed" to the owner's onError when
 * run.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class OpenDatabaseFailureBlock(private val owner: UpdateContext) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.onError("open database failed")
    }
}
