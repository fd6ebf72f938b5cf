package unnamed

/**
 * Adds the page number in front of the books and total count, so a shared callback can tell which
 * page they belong to.
 */
class BookListWithPageHandler(
    private val onBooks: (
        Int,
        List<Book>,
        Int
    ) -> Unit,
    private val page: Int
): (
    List<Book>,
    Int
) -> Unit {

    override fun invoke(
        book: List<Book>,
        totalCount: Int
    ) {
        deliverBookList(
            book,
            totalCount
        )
    }

    fun deliverBookList(
        book: List<Book>,
        totalCount: Int
    ) {
        onBooks(
            page,
            book,
            totalCount
        )
    }
}
