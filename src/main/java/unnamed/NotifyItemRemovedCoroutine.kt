package unnamed
import kotlinx.coroutines.CoroutineScope

internal class NotifyItemRemovedCoroutine(
    private val bookDownloadManager: MebDownloadManager,
    private val downloader: Downloader
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each listener is told that this single downloader was queued (queueBook launches this).
        for (listener in bookDownloadManager.listeners) {
            listener.onDownloadsQueued(
                bookDownloadManager,
                arrayListOf(downloader)
            )
        }
    }
}
