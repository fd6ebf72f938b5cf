/*
 * Wraps an error handler that takes a code and a message as a function object.
 */
package unnamed

class ErrorCallback(
    private val onError: (Int, String) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        onError(code, msg)
    }
}
