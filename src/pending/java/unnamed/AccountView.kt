package unnamed

interface AccountView : ToolbarView, LoadingView, Selectable, ItemFilter {

    val session: Session?

    fun isLoggedIn(): Boolean
    fun hasActiveSubscription(): Boolean
}
