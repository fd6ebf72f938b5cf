package unnamed

/** `(int, String, Throwable)` error callback that passes the message to [callback] as both arguments. */
class ErrorLogCallback(private val callback: (String, String) -> Unit) : (Int, String, Throwable?) -> Unit {
  /**
   * Status code and throwable are dropped; the message fills both arguments.
   */
  override fun invoke(statusCode: Int, message: String, throwable: Throwable?) {
    callback(message, message)
  }
}
