package unnamed
import kotlinx.coroutines.CoroutineScope

internal class NotifyItemRemovedCoroutine(
    private val bookDownloadManager: BookDownloadManager,
    private val downloader: Downloader
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each listener is told that this single downloader was removed.
        for (listener in bookDownloadManager.listeners) {
            listener.onItemsRemoved(
                bookDownloadManager,
                arrayListOf(downloader)
            )
        }
    }
}
