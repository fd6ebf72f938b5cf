package unnamed

/**
 * The screen that goes back to the login screen once the user is logged out.
 */
interface LogoutListener {
    fun onLogoutSuccess(status: Boolean)
}
