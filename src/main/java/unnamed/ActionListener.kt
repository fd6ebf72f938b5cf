package unnamed

/**
 * Callbacks from list items, with one handleEvent overload per item type, plus opening the notification settings.
 */
interface ActionListener {
    fun handleEvent(item: NotificationCommentItem)

    fun handleEvent(item: NewsNotificationItem)

    fun handleEvent(item: ReplyNotificationItem)

    fun openNotificationSettings()

    fun handleEvent(item: BookItemLite)
}
