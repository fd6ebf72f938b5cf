/*
 * Reports only the error message to the callback and discards the code and throwable.
 */
package unnamed

class ErrorMessageForwarder(
    private val onError: (String) -> Unit
) : (Int, String, Throwable?) -> Unit {

    override fun invoke(errorCode: Int, message: String, throwable: Throwable?) {
        onError(message)
    }
}
