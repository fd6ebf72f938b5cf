package unnamed

internal class AddItemAction(
    private val downloader: Downloader,
    private val bookDownloadManager: MebDownloadManager,
    index: Int,
    otherDownloader: Downloader,
    book: Book,
    flag1: Boolean,
    flag2: Boolean
) : () -> Unit {
    override fun invoke() {
        // Appends the downloader to the tail of the waiting queue.
        bookDownloadManager.waitingQueue.add(downloader)
    }
}
