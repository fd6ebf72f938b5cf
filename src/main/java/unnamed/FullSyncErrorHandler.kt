/*
 * Error callback that ignores the message text. In a new global coroutine, it tells the owner that
 * its held book ids changed.
 */
package unnamed

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class FullSyncErrorHandler(private val owner: UpdateContext, private val bookIds: ArrayList<Int>) : (String) -> Unit {
    override fun invoke(it: String) {
        GlobalScope.launch {
            owner.onBooksChanged(bookIds)
        }
    }
}
