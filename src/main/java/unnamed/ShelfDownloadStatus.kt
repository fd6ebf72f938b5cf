package unnamed

/**
 * A shelf book's download task as its row shows it.
 */
class ShelfDownloadStatus(val downloader: Downloader?, val isDownloading: Boolean, val isPaused: Boolean)
