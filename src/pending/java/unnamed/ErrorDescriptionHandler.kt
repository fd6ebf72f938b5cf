package unnamed

/**
 * Maps any request error to RequestError and drops the code and description.
 */
class ErrorDescriptionHandler(
    private val onResult: (Any) -> Unit
) : (Int, String, Throwable?) -> Unit {

    override fun invoke(code: Int, errorDescription: String, error: Throwable?) {
        onResult(RequestError)
    }

}
