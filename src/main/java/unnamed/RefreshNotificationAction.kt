package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshNotificationAction(
    private val notificationManager: NotificationManagerImpl,
    private val subscriber: NotificationSubscriber
) : () -> Unit {
    override fun invoke() {
        // Loads the newer notifications only while the latest id is above the newest one shown and
        // a subscriber exists; otherwise the shelf is just closed.
        if (subscriber.state.offset < notificationManager.status.latestId &&
            notificationManager.currentSubscriber != null
        ) {
            val page = notificationManager.status.latestId
                val perPage = subscriber.state.offset
                val needURL = subscriber.state.limit
                notificationManager.loadNotifications(
                    maxId = page,
                    minId = perPage,
                    pageNo = needURL,
                    onSuccess = { list: List<NotificationBusinessModel> ->
                        GlobalScope.launch(Dispatchers.Main) {
                            subscriber.setItems(list)
                            val state = subscriber.state
                            // The shelf state takes the latest id and its page, where the next
                            // refresh starts.
                            state.offset = notificationManager.status.latestId
                            state.limit = notificationManager.status.page
                            state.visible = false
                        }
                    },
                    onFail = {
                        GlobalScope.launch(Dispatchers.Main) {
                            subscriber.clearSelection()
                            subscriber.state.visible = false
                        }
                    })
        } else {
            // With nothing left to load, the selection is cleared and the shelf hidden on the main
            // thread.
            GlobalScope.launch(Dispatchers.Main) {
                subscriber.clearSelection()
                subscriber.state.visible = false
            }
        }
    }
}
