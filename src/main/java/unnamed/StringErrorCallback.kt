package unnamed

/** `(int, String, Throwable)` error callback that only forwards the message. */
class StringErrorCallback(private val callback: (String) -> Unit) : (Int, String, Throwable?) -> Unit {
  /**
   * Status code and throwable are dropped before forwarding.
   */
  override fun invoke(statusCode: Int, message: String, throwable: Throwable?) {
    callback(message)
  }
}
