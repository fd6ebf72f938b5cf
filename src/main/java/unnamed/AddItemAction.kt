/*
 * When invoked, appends the downloader to the end of the manager's waiting queue.
 */
package unnamed

internal class AddItemAction(
    private val downloader: Downloader,
    private val bookDownloadManager: MebDownloadManager,
    bookId: Int,
    sameDownloader: Downloader,
    book: Book,
    isSync: Boolean,
    front: Boolean
) : () -> Unit {
    override fun invoke() {
        bookDownloadManager.waitingQueue.add(downloader)
    }
}
