/*
 * Combines four view contracts and adds an optional session, login and subscription checks.
 */
package unnamed

interface AccountView : ToolbarView, LoadingView, Selectable, ItemFilter {

    val session: Filter?

    fun isLoggedIn(): Boolean
    fun hasActiveSubscription(): Boolean
}
