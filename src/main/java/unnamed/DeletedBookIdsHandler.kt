/*
 * Callback that takes the ids of deleted books. It launches a removal notice for each one the
 * manager still knows, then one change notice.
 */
package unnamed

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class DeletedBookIdsHandler(private val owner: UpdateContext, private val bookIds: ArrayList<Int>) : (List<Int>) -> Unit {
    override fun invoke(deletedBookIds: List<Int>) {
        for (bookId in deletedBookIds) {
            // Ids the manager returns null for are skipped without any notice.
            val book = owner.manager.getBookAt(bookId)
            if (book != null) {
                GlobalScope.launch {
                    owner.onBookRemoved(book)
                }
            }
        }
        // Passes the handler's own bookIds, not the deleted ids. Each launch is a separate
        // coroutine, so their order is not fixed here.
        GlobalScope.launch {
            owner.onBooksChanged(bookIds)
        }
    }
}
