package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshNotificationAction(
    private val notificationManager: NotificationManagerImpl,
    private val shelfView: ShelfView
) : () -> Unit {
    override fun invoke() {
        // Loads the newer notifications only while the latest id is above the newest one shown and
        // a subscriber exists; otherwise the shelf is just closed.
        if (shelfView.state.offset < notificationManager.status.latestId &&
            notificationManager.currentSubscriber != null
        ) {
            val page = notificationManager.status.latestId
                val perPage = shelfView.state.offset
                val needURL = shelfView.state.limit
                notificationManager.loadNotifications(
                    maxId = page,
                    minId = perPage,
                    pageNo = needURL,
                    onSuccess = { list: List<NotificationBusinessModel> ->
                        GlobalScope.launch(Dispatchers.Main) {
                            shelfView.setItems(list)
                            val state = shelfView.state
                            // The shelf state takes the latest id and its page, where the next
                            // refresh starts.
                            state.offset = notificationManager.status.latestId
                            state.limit = notificationManager.status.page
                            state.visible = false
                        }
                    },
                    onFail = {
                        GlobalScope.launch(Dispatchers.Main) {
                            shelfView.clearSelection()
                            shelfView.state.visible = false
                        }
                    })
        } else {
            // With nothing left to load, the selection is cleared and the shelf hidden on the main
            // thread.
            GlobalScope.launch(Dispatchers.Main) {
                shelfView.clearSelection()
                shelfView.state.visible = false
            }
        }
    }
}
