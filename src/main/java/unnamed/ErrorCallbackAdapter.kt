/*
 * Drops the error code, message and throwable, then calls onError.
 */
package unnamed

class ErrorCallbackAdapter(
    private val onError: () -> Unit
) : (Int?, String, Throwable?) -> Unit {

    override fun invoke(errorCode: Int?, message: String, throwable: Throwable?) {
        onError()
    }
}
