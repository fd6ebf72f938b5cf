package unnamed

/**
 * Outcome of a book detail load: the book, or why it failed.
 */
class BookDetailResult private constructor(val book: BookDetail?, val error: BookDetailFailure?) {
    companion object {
        fun success(book: BookDetail) = BookDetailResult(book, null)

        fun failure(error: BookDetailFailure) = BookDetailResult(null, error)
    }
}
