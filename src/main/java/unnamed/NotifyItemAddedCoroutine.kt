/*
 * Suspend function object that, when run, passes a one-element list holding the downloader to
 * onDownloadsCanceled on every listener of the manager, in listener order.
 */
package unnamed
import kotlinx.coroutines.CoroutineScope

internal class NotifyItemAddedCoroutine(
    private val bookDownloadManager: MebDownloadManager,
    private val position: Int,
    private val downloader: Downloader
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (listener in bookDownloadManager.listeners) {
            listener.onDownloadsCanceled(
                bookDownloadManager,
                arrayListOf(downloader)
            )
        }
    }
}
