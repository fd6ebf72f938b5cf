package unnamed

class ErrorMessageForwarder(
    private val onError: (String) -> Unit
) : (Int, String, Throwable?) -> Unit {

    /**
     * Only the message string is forwarded; the code and throwable are dropped.
     */
    override fun invoke(p1: Int, p2: String, p3: Throwable?) {
        onError(p2)
    }
}
