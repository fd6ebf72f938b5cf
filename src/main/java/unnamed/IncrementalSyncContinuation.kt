package unnamed

/**
 * What the incremental sync steps ([SyncBookAddedCoroutine] and its kin) report to.
 */
internal interface IncrementalSyncContinuation {
    val books: List<Book>
    fun onBookChanged(book: Book)
    fun onBookUpdated(book: Book)
    fun onBookRemoved(book: Book)
    fun onOptkeyUpdated(book: Book)
    fun onSuccess(books: List<Book>)
    fun onProgress(completed: Int, total: Int)
    fun onError(message: String)
}
