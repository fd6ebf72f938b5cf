package unnamed

/**
 * Forwards a page of books and its total count unchanged.
 */
class BookListHandler(
    private val onBooks: (
        List<Book3>,
        Int
    ) -> Unit
) : (List<Book3>, Int) -> Unit {

    override fun invoke(
        books: List<Book3>,
        totalBook: Int
    ) {
        deliverBooks(
            books,
            totalBook
        )
    }

    fun deliverBooks(
        books: List<Book3>,
        totalBook: Int
    ) {
        onBooks(
            books,
            totalBook
        )
    }
}
