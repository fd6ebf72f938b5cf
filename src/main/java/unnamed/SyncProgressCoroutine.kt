package unnamed

import android.database.sqlite.SQLiteDatabase

import java.util.ArrayList

/**
 * Reports [index] together with the size of the continuation's book list
 * through [IncrementalSyncContinuation.onProgress].
 */
internal class SyncProgressCoroutine(
    val index: Int,
    private val outer: IncrementalSyncContinuation,
    val database: SQLiteDatabase,
    val extra: Int,
    val tag: String,
    val items: ArrayList<Book>,
) {
  /**
   * Total comes from the continuation's book list, not from items, database, extra or tag.
   */
  fun run() {
    outer.onProgress(index, outer.books.size)
  }
}
