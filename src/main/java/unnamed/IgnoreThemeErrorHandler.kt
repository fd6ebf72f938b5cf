/*
 * An error callback that ignores every code, message and throwable; one shared instance serves all
 * callers.
 */
package unnamed

class IgnoreThemeErrorHandler : (Int, String, Throwable?) -> Unit {
    override fun invoke(code: Int, errorMessage: String, e: Throwable?) {
        // ignored
    }

    companion object {
        val instance = IgnoreThemeErrorHandler()
    }
}
