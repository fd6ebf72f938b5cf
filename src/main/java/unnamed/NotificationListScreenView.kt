package unnamed

/**
 * Notification list callbacks for scrolling to the top and stopping the refresh spinner.
 */
interface NotificationListScreenView : ActionListener {
    fun scrollToTop(smooth: Boolean)

    fun stopRefreshing()
}
