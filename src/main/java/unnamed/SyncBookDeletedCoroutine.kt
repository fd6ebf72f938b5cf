/*
 * Holds one book from the incremental sync and hands it to the continuation's change callback
 * whenever run is called.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

import java.util.ArrayList

/**
 * Reports [book] through [IncrementalSyncContinuation.onBookChanged].
 */
internal class SyncBookDeletedCoroutine(
    val book: Book,
    val index: Int,
    private val outer: IncrementalSyncContinuation,
    val database: SQLiteDatabase,
    val extra: Int,
    val tag: String,
    val items: ArrayList<Book>,
) {
  fun run() {
    outer.onBookChanged(book)
  }
}
