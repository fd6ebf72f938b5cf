/*
 * Outcome of unactivating books: a success flag, the affected books and an optional SyncResult
 * failure.
 */
package unnamed

class UnactivateResult(
    val isSucceeded: Boolean,
    val unActivateBookList: List<Book>,
    val failure: SyncResult?
)
