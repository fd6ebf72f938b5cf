/*
 * When the subscriber's state is enabled, fetches the notification status for the current user's
 * server id. The first callback refreshes the subscriber and clears hasMore. The second copies the
 * status count into state.page, then clears the selection if the count is zero or loads the
 * current page otherwise. When the state is disabled, the current page loads at once. A missing
 * user or server id returns silently.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SubscribeNotificationCoroutine(
    private val notificationManager: NotificationManagerImpl,
    private val subscriber: NotificationSubscriber
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = subscriber.state
        if (state.enabled) {
            val manager = notificationManager
            val userId = manager.userManager.getCurrentUser() ?: return
            val homeOrgId = userId.serverId ?: return
            val userSubscriptionId = homeOrgId.toInt()
            manager.fetchNotificationStatus(
                userSubscriptionId,
                {
                    GlobalScope.launch(Dispatchers.Main) {
                        subscriber.refresh()
                        state.hasMore = false
                    }
                },
                {
                    state.page = notificationManager.status.count
                    if (state.page == 0) {
                        GlobalScope.launch(Dispatchers.Main) {
                            subscriber.clearSelection()
                        }
                        state.hasMore = false
                    } else {
                        notificationManager.getNotificationOnCurrentPage(subscriber)
                    }
                }
            )
        } else {
            notificationManager.getNotificationOnCurrentPage(subscriber)
        }
    }
}
