/*
 * Carries a list of books; books returns that same list.
 */
package unnamed

class RemoveShouldReviewEvent(val shouldReviewBooklist: List<Book>) {
    val books: List<Book> get() = shouldReviewBooklist
}
