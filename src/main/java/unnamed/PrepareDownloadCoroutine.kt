/*
 * A suspend function object that starts a book download. When the book is not yet downloadable, it
 * first requests a download start.
 */
package unnamed
import kotlinx.coroutines.CoroutineScope

class PrepareDownloadCoroutine(
    private val downloader: BaseDownloader,
    private val onReady: () -> Unit,
    private val onError: (Int, String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // queueAndStartOf gets false as its first argument on this direct path. It gets true when
        // requestDownloadStartOf calls back.
        if (downloader.isDownloadableOf(downloader.book)) {
            downloader.queueAndStartOf(
                false,
                onReady,
                onError
            )
        } else {
            downloader.requestDownloadStartOf(
                { downloader.queueAndStartOf(true, onReady, onError) },
                onError::invoke
            )
        }
    }
}
