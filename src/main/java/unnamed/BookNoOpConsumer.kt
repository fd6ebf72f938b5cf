package unnamed

/** Callback for a single book that does nothing. */
object BookNoOpConsumer : (Book) -> Unit {
  /**
   * Intentionally empty; use where a book callback is required but unused.
   */
  override fun invoke(book: Book) {}
}
