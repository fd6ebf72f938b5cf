/*
 * Each callback turns a download event into presenter.refreshBookItem with the downloader's book
 * id. The manager, and on failure the status code and error text, are not passed on.
 */
package unnamed

/**
 * Redraws a shelf item when its book's download is queued, fails, ends or is cancelled.
 */
class MyShelfFragmentDownloadListener(private val presenter: DefaultMyShelfPresenter) : ShelfBookListener {

    override fun onDownloadAttached(bookDownloadManager: MebDownloadManager, downloader: Downloader) =
        presenter.refreshBookItem(downloader.bookId)

    override fun onDownloadFailed(bookDownloadManager: MebDownloadManager, downloader: Downloader, statusCode: Int, error: String) =
        presenter.refreshBookItem(downloader.bookId)

    /**
     * Batch events refresh each book in list order, one call per downloader. An empty list
     * refreshes nothing, and a book listed twice is refreshed twice.
     */
    override fun onDownloadsQueued(bookDownloadManager: MebDownloadManager, downloaders: List<Downloader>) =
        downloaders.forEach { presenter.refreshBookItem(it.bookId) }

    override fun onDownloadCompleted(bookDownloadManager: MebDownloadManager, downloader: Downloader) =
        presenter.refreshBookItem(downloader.bookId)

    override fun onDownloadsCanceled(bookDownloadManager: MebDownloadManager, downloader: List<Downloader>) =
        downloader.forEach { presenter.refreshBookItem(it.bookId) }
}
