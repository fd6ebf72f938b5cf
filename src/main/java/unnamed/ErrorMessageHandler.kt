/*
 * Drops the error code and throwable and forwards only the description to onMessage.
 */
package unnamed

class ErrorMessageHandler(
    private val onMessage: (String) -> Unit
) : (Int, String, Throwable?) -> Unit {

    override fun invoke(
        code: Int,
        errorDescription: String,
        throwable: Throwable?
    ) {
        onMessage(errorDescription)
    }
}
