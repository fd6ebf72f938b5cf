package unnamed

class FreeBookFallbackHandler(
    private val request: FreeBookRequest
) : (String) -> Unit {

    /**
     * The error message is ignored; when the subscription lookup fails, the free book is requested.
     */
    override fun invoke(message: String) {
        request.invoke()
    }
}
