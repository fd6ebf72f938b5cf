/*
 * Notification counters; unreadCount is latestId minus latestReceiveId, e.g. 12 − 9 = 3.
 */
package unnamed

data class NotificationStatus(
    val page: Int = 0,
    val version: String = "",
    val count: Int = 0,
    val latestId: Int = 0,
    val latestReceiveId: Int = 0
) {
    val unreadCount: Int get() = latestId - latestReceiveId
}
