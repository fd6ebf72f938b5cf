/*
 * Observer for download events from a MebDownloadManager: attach, queue, completion, cancellation
 * and failure, with failure carrying a status code and error text. Each callback receives the
 * manager that raised it.
 */
package unnamed

interface ShelfBookListener {

    fun onDownloadAttached(bookDownloadManager: MebDownloadManager, downloader: Downloader)

    fun onDownloadFailed(
        bookDownloadManager: MebDownloadManager,
        downloader: Downloader,
        statusCode: Int, error: String
    )

    fun onDownloadsQueued(bookDownloadManager: MebDownloadManager, downloaders: List<Downloader>)

    fun onDownloadCompleted(bookDownloadManager: MebDownloadManager, downloader: Downloader)

    fun onDownloadsCanceled(bookDownloadManager: MebDownloadManager, downloader: List<Downloader>)
}
