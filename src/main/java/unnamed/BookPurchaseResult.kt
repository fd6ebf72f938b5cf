/*
 * Pairs two lists of books: those that succeeded and those already held.
 */
package unnamed

class BookPurchaseResult(
    val successBookList: List<Book>,
    val alreadyHaveBookList: List<Book>,
)
