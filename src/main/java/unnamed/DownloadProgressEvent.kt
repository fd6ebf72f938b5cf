package unnamed

/**
 * Download state of one chapter of an audiobook; complete once every file of the chapter is on the
 * device.
 */
data class DownloadProgressEvent(
    val bookId: Int,
    val sequenceNo: Int,
    val downloadedSize: Long,
    val totalSize: Long,
    val progress: Int,
    val available: Boolean,
    val isDownloading: Boolean,
    val isError: Boolean = false,
    val isNetworkError: Boolean = false
) {
    fun isComplete() = available
}
