/*
 * Carries the synced book list and delivers it as the continuation's success result.
 */
package unnamed

import java.util.ArrayList

/**
 * Reports [books] through [IncrementalSyncContinuation.onSuccess].
 */
internal class SyncBookListCoroutine(
    private val outer: IncrementalSyncContinuation,
    val books: ArrayList<Book>,
) {
  fun run() {
    outer.onSuccess(books)
  }
}
