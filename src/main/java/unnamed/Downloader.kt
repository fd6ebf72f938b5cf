package unnamed

interface Downloader {

    val bookId: Int

    var state: TaskState

    fun addListener(listener: DownloadListener)
    fun removeListener(listener: DownloadListener)
    fun addProgressListener(progressListener: PositionListener)
    fun removeProgressListener(progressListener: PositionListener)

    fun getProgress(): Double

    fun start()

    /**
     * Starts from the files already on disk, without first removing the book's folder.
     */
    fun startDirect()

    /**
     * Whether the files already on disk can be used, so the download can continue from them.
     */
    fun canStartFromFiles(): Boolean

    fun cancel()

    fun pause()

    fun resume()

    /**
     * Lifecycle of one book's download, reported to whoever queued it.
     */
    interface DownloadListener {
        fun onStarted(downloader: Downloader)
        fun onPrepared(downloader: Downloader)
        fun onCompleted(downloader: Downloader)
        fun onFailed(downloader: Downloader, errorCode: Int, message: String)
        fun onCancelled(downloader: Downloader)
    }
}
