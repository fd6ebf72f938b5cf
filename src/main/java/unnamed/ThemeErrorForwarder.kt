package unnamed

/**
 * Passes failures unchanged to the callback it was given.
 */
class ThemeErrorForwarder(
    owner: (Int, String, Throwable?) -> Unit
) : (Int, String, Throwable?) -> Unit {
    private val onFail = owner

    override fun invoke(code: Int, errorMessage: String, e1: Throwable?): Unit {
        onFail.invoke(code, errorMessage, e1)
    }
}
