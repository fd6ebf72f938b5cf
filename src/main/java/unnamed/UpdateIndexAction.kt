package unnamed

internal class UpdateIndexAction(
    private val downloadId: Int,
    private val bookDownloadManager: MebDownloadManager
) : () -> Unit {
    override fun invoke() {
        // Despite the class name, this only cancels the download with the given id.
        bookDownloadManager.cancelDownload(downloadId)
    }
}
