package unnamed

/** Callback for a message that does nothing. */
object StringNoOpConsumer : (String) -> Unit {
  /**
   * Intentionally empty; the message is dropped without logging.
   */
  override fun invoke(text: String) {}
}
