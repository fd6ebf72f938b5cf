package unnamed

/**
 * Forwards only the error message; the code and throwable are dropped.
 */
class MessageOnlyErrorAdapter(private val onError : (String)->Unit) : (Int, String, Throwable?) -> Unit {
    override fun invoke(errorCode: Int, message: String, throwable: Throwable?) = onError(message)
}
