package unnamed

/** `(int, String, Throwable)` error callback that forwards the status code and message. */
class IntStringErrorCallback(private val callback: (Int, String) -> Unit) : (Int, String, Throwable?) -> Unit {
  /**
   * The throwable is dropped; status code and message are forwarded unchanged.
   */
  override fun invoke(statusCode: Int, message: String, throwable: Throwable?) {
    callback(statusCode, message)
  }
}
