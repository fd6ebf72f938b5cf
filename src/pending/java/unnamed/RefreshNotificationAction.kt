package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshNotificationAction(
    private val notificationManager: NotificationManagerImpl,
    private val shelfView: ShelfView
) : () -> Unit {
    override fun invoke() {
        // Loads another page only while fewer items are shown than the summary total and a
        // subscriber exists; otherwise the shelf is just closed.
        if (shelfView.state.offset < notificationManager.summary.total &&
            notificationManager.currentSubscriber != null
        ) {
            val page = notificationManager.status.offset
                val perPage = shelfView.state.offset
                val needURL = shelfView.state.limit
                notificationManager.loadNotifications(
                    page = page,
                    offset = perPage,
                    limit = needURL,
                    onSuccess = { list: List<NotificationBusinessModel> ->
                        GlobalScope.launch(Dispatchers.Main) {
                            shelfView.addNotifications(list)
                            notificationManager.updatePaging()
                            val state = shelfView.state
                            // Paging is updated first, so the shelf state copies the new offset
                            // and count.
                            state.offset = notificationManager.status.offset
                            state.limit = notificationManager.status.count
                            state.visible = false
                        }
                    },
                    onError = {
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
