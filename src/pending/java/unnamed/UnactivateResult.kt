package unnamed

/**
 * Result of an unactivate call, with affected books and an optional sync failure.
 */
class UnactivateResult(
    val isSucceeded: Boolean,
    val unActivateBookList: List<Book3>,
    val failure: SyncResult?
)
