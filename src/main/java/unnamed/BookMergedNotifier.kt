/*
 * Suspend block built from a pair of books and an index. When run, it reports only the first book
 * to the owner, through onBookRemoved.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineScope

internal class BookMergedNotifier(
    private val book: Book,
    private val otherBook: Book,
    private val index: Int,
    private val owner: UpdateContext,
    private val database: SQLiteDatabase,
    private val count: Int,
    private val builder: StringBuilder,
    private val bookIds: ArrayList<Int>,
    private val tag: String,
    private val addedBooks: ArrayList<Book>,
    private val removedBooks: ArrayList<Book>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The book passed is the first constructor value, book. otherBook and index play no part
        // in this call.
        owner.onBookRemoved(book)
    }
}
