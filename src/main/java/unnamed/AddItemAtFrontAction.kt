/*
 * When invoked, inserts the downloader at index 0 of the manager's waiting queue, ahead of every
 * queued item.
 */
package unnamed

internal class AddItemAtFrontAction(
    private val downloader: Downloader,
    private val bookDownloadManager: MebDownloadManager,
    bookId: Int,
    sameDownloader: Downloader,
    book: Book,
    isSync: Boolean,
    front: Boolean
) : () -> Unit {
    override fun invoke() {
        bookDownloadManager.waitingQueue.add(0, downloader)
    }
}
