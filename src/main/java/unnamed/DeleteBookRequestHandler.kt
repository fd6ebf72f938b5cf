package unnamed

/**
 * Invoked with a book and four values, but every decision uses the constructor's [book]; the
 * invoke arguments are not read.
 */
class DeleteBookRequestHandler(
    val manager: MyBookManager,
    private val book: Book,
    private val onHidden: (Any) -> Unit,
    private val onOther: (Any) -> Unit,
) : (Book, String, String, String, Boolean) -> Unit {

    val request: Book get() = book

    val callback: (Any) -> Unit get() = onOther

    override fun invoke(
        book3: Book,
        v1: String,
        v2: String,
        v3: String,
        v4: Boolean,
    ) {
        // Branch order matters: a hidden book is reported before login or connectivity is checked.
        when {
            manager.isHidden(book.bookId) -> {
                onHidden(BookHidden)
            }
            // The reading position is synced only when the user is logged in and the device is
            // connected; otherwise the manager's result is reported.
            manager.userManager.isLoggedIn() && ConnectivityUtils.isConnected() -> {
                manager.syncReadingPosition(
                    book.bookId,
                    OptkeyDoneCallbackInt(this),
                    OptkeyDoneCallbackIntegers(this)
                )
            }
            else -> {
                onOther(manager.resultFor(book))
            }
        }
    }
}
