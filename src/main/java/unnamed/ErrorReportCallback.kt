/*
 * Adapts a three-argument error callback to two arguments, dropping the Throwable.
 */
package unnamed

class ErrorReportCallback(
    private val onError: (Int, String) -> Unit
) : (Int, String, Throwable?) -> Unit {

    override fun invoke(code: Int, errorDescription: String, error: Throwable?) {
        onError.invoke(code, errorDescription)
    }
}
