/*
 * Wraps one book and its owning update context as a suspend block. Running it in any coroutine
 * scope reports that book to the owner as added.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineScope

internal class BookAddedNotifier(
    private val book: Book,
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
        // The scope argument is not read; the call uses only the stored book.
        owner.onBookAdded(book)
    }
}
