/*
 * Holds one book from the incremental sync and passes it to the continuation's removal callback
 * when run is called.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

import java.util.ArrayList

/**
 * Reports [book] through [IncrementalSyncContinuation.onBookRemoved].
 */
internal class SyncBookRemovedCoroutine(
    val book: Book,
    private val outer: IncrementalSyncContinuation,
    val database: SQLiteDatabase,
    val extra: Int,
    val tag: String,
    val items: ArrayList<Book>,
) {
  fun run() {
    outer.onBookRemoved(book)
  }
}
