package unnamed

/** Only logs the error message. */
object OptkeyFailureLogger : (String) -> Unit {
  /**
   * Logs only; nothing is retried or reported further.
   */
  override fun invoke(message: String) {
    AppLogger.error("connectToUserGetMultipleOptkey onFail $message")
  }
}
