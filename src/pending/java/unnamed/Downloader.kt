package unnamed

interface Downloader {

    val isRunning: Boolean

    val state: TaskState

    val percent: Int

    val speed: Double

    fun addListener(listener: DownloadListener)
    /**
     * Removal takes a PositionListener, while addListener takes a DownloadListener.
     */
    fun removeListener(listener: PositionListener)
    fun addStateListener(listener: PositionListener)

    fun start()

    fun cancel()

    fun pause()

    fun resume()

    fun stop()
}
