/*
 * When invoked, asks the download manager to cancel the stored download id.
 */
package unnamed

internal class CancelDownloadAction(
    private val downloadId: Int,
    private val bookDownloadManager: MebDownloadManager
) : () -> Unit {
    override fun invoke() {
        bookDownloadManager.cancelDownload(downloadId)
    }
}
