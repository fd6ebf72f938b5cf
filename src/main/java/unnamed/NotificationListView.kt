package unnamed

/**
 * Callbacks the change-password screen takes for its display state.
 */
interface NotificationListView {
    fun showEmpty()
    fun refresh()
    fun showMessage(message: String)
    fun dismiss()
    fun hideProgress()
    fun showLoading()
}
