/*
 * Suspend block that holds a shared reference to a book. When run, it tells the owner which book
 * was resolved.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class ResolvedBookNotifier(
    private val bookRef: AtomicReference<Book?>,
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
        // The reference is read only when the block runs, so a value set after construction is the
        // one passed. A null there reaches onBookResolved as null.
        owner.onBookResolved(bookRef.get())
    }
}
