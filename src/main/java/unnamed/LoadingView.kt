/*
 * Adds a loading indicator that can be toggled, with an optional message, to ActionBarHost.
 */
package unnamed

interface LoadingView : ActionBarHost {
    fun showLoading(
            shown: Boolean,
            message: String? = null
    )
}
