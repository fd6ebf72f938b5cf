/*
 * Suspend block that passes the exact bookIds list it was built with to the owner's
 * onBooksChanged.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class NotifyChangedBooksBlock(private val owner: UpdateContext, private val bookIds: ArrayList<Int>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.onBooksChanged(bookIds)
    }
}
