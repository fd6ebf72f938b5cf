/*
 * Forwards a book list and its total count unchanged to onBooks; invoke only delegates to
 * deliverBooks, so either entry point behaves the same.
 */
package unnamed

class BookListHandler(
    private val onBooks: (
        List<Book>,
        Int
    ) -> Unit
) : (List<Book>, Int) -> Unit {

    override fun invoke(
        books: List<Book>,
        totalBook: Int
    ) {
        deliverBooks(
            books,
            totalBook
        )
    }

    fun deliverBooks(
        books: List<Book>,
        totalBook: Int
    ) {
        onBooks(
            books,
            totalBook
        )
    }
}
