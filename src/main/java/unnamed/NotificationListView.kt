package unnamed

/**
 * Callbacks the notification list view takes for display state and lifecycle.
 */
interface NotificationListView {
    fun showEmpty()
    fun refresh()
    fun showMessage(message: String?)
    fun dismiss()
    fun hideProgress()
    fun onStop()
}
