package unnamed

/**
 * Purchased books are kept apart from books the user already owned.
 */
class BookPurchaseResult(
    val successBookList: List<Book3>,
    val alreadyHaveBookList: List<Book3>,
)
