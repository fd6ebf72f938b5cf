package unnamed

/**
 * Callbacks for download events, each carrying the manager that raised it.
 */
interface ShelfBookListener {

    fun onDownloadAttached(bookDownloadManager: BookDownloadManager, downloader: Downloader)

    fun onDownloadFailed(
        bookDownloadManager: BookDownloadManager,
        downloader: Downloader,
        statusCode: Int, error: String
    )

    fun onDownloadsQueued(bookDownloadManager: BookDownloadManager, downloaders: List<Downloader>)

    fun onDownloadCompleted(bookDownloadManager: BookDownloadManager, downloader: Downloader)

    fun onDownloadsCanceled(bookDownloadManager: BookDownloadManager, downloader: List<Downloader>)
}
