package unnamed

/**
 * Passes failures to the callback it was given; a missing code is passed as 0.
 */
class ThemeErrorForwarder(
    owner: (Int, String, Throwable?) -> Unit
) : (Int?, String, Throwable?) -> Unit {
    private val onFail = owner

    override fun invoke(code: Int?, errorMessage: String, error: Throwable?): Unit {
        onFail.invoke(code ?: 0, errorMessage, error)
    }
}
