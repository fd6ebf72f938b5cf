package unnamed

/**
 * Adds the category id in front of the books and total count, so a shared callback can tell which
 * category they belong to.
 */
class BookListByCategoryHandler(
    private val onBooks: (
        Int,
        List<Book>,
        Int
    ) -> Unit,
    private val categoryId: Int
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
            categoryId,
            book,
            totalCount
        )
    }
}
