/*
 * Suspend block that tells the owner books changed, passing an empty id list.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ResumeSuccessBlock(private val owner: UpdateContext) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.onBooksChanged(emptyList())
    }
}
