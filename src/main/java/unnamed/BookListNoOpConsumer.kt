package unnamed

/** Callback for a list of books that does nothing. */
object BookListNoOpConsumer : (List<Book>) -> Unit {
  /**
   * Intentionally empty; the list is neither read nor kept.
   */
  override fun invoke(books: List<Book>) {}
}
