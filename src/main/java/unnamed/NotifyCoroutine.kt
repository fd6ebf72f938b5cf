/*
 * A suspend function object that reports the downloader's current progress to the position
 * listener. The scope argument is not used.
 */
package unnamed
import kotlinx.coroutines.CoroutineScope

class NotifyCoroutine(
    private val listener: PositionListener,
    private val downloader: BaseDownloader
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.onPositionChanged(
            downloader,
            downloader.getProgress()
        )
    }
}
