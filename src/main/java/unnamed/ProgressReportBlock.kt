/*
 * Suspend block that reports how far a sync has progressed to the owner when run in a coroutine
 * scope.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineScope

internal class ProgressReportBlock(
    private val completed: Int,
    private val owner: UpdateContext,
    private val database: SQLiteDatabase,
    private val totalCount: Int,
    private val builder: StringBuilder,
    private val bookIds: ArrayList<Int>,
    private val tag: String,
    private val addedBooks: ArrayList<Book>,
    private val removedBooks: ArrayList<Book>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The total is read from the owner's pendingBooks at run time, not from totalCount. For
        // example, completed 3 with ten pending books gives onProgress(3, 10).
        owner.onProgress(completed, owner.pendingBooks.size)
    }
}
