package unnamed

class FreeBookRetryTrigger(
    private val request: FreeBookRequest
) : (String) -> Unit {

    /**
     * The error message is ignored; any error repeats the same free book request.
     */
    override fun invoke(message: String) {
        request.invoke()
    }
}
