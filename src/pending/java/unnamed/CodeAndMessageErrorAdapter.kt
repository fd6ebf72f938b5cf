package unnamed

/**
 * Forwards the error code and message; the throwable is dropped.
 */
class CodeAndMessageErrorAdapter(private val onError : (Int,String) -> Unit) : (Int, String, Throwable?) -> Unit {
    override fun invoke(errorCode: Int, message: String, throwable: Throwable?) = onError(errorCode, message)
}
