package unnamed

/**
 * What the shelf update blocks ([BookAddedNotifier], [ProgressReportBlock] and their kin) report to.
 */
internal interface UpdateContext {
    val manager: MyBookManager
    val pendingBooks: List<Book>
    fun onBookAdded(book: Book)
    fun onBookUpdated(book: Book)
    fun onBookRemoved(book: Book)
    fun onBookResolved(book: Book?)
    fun onBooksChanged(bookIds: List<Int>)
    fun onProgress(completed: Int, total: Int)
    fun onError(message: String)
}
