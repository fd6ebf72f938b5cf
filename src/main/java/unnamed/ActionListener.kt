package unnamed

/**
 * Callbacks from list items, with one handleEvent overload per item type, plus a reload request.
 */
interface ActionListener {
    fun handleEvent(item: NotificationCommentItem)

    fun handleEvent(item: NewsNotificationItem)

    fun handleEvent(item: ReviewItem)

    fun onReload()

    fun handleEvent(item: BookItemLite)
}
