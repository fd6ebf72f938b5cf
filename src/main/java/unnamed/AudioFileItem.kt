/*
 * Holds the download of one chapter file. start stores the callbacks, execute launches a
 * FileDownloadTask, and the task reports back through the listener methods. Each progress report
 * posts the whole chapter's state on the bus. When the task finishes, the success or failure
 * callback runs unless cancel came first. start must be called before execute, or finishing
 * invokes nothing.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBookChapterFilePath
import java.io.File

/**
 * One file of an audiobook chapter to fetch from the server into its local path. DownloadQueue runs
 * these one after another and posts the chapter's state after each.
 */
class AudioFileItem(
    val bookId: Int,
    val networkPath: String,
    val sequenceNo: Int,
    val chapterId: Int,
    val part: Int,
    val totalPart: Int,
    val localPath: String,
    val fileSize: Int,
    val chapterPaths: List<AudioBookChapterFilePath>
) : FileDownloadTask.FileDownloadListener {

    val fileId: String get() = localPath
    val sourceId: String get() = networkPath
    var task: FileDownloadTask? = null
        private set

    private var onSuccess: (() -> Unit)? = null
    private var onFail: (() -> Unit)? = null
    private var tryAgainCount = 0
    private var downloadedBytes = 0L
    private var cancelled = false
    private var finished = false

    fun start(onSuccess: () -> Unit, onFail: () -> Unit) {
        this.onSuccess = onSuccess
        this.onFail = onFail
    }

    fun execute() {
        // A cancelled item never starts a new task, so calling retry after cancel does nothing.
        if (cancelled) return
        task = FileDownloadTask(fileId, localPath, this).also { it.execute(networkPath) }
    }

    fun retry() = execute()

    fun cancel() {
        cancelled = true
        task?.cancel(true)
    }

    fun done() {
        finished = true
    }

    /**
     * Returns the count after the increment, so the first call returns 1.
     */
    fun incTryAgainCount() = ++tryAgainCount

    /**
     * The chapter's state: bytes and percent over all its files, counting the parts before this one
     * as fetched.
     */
    fun statusEvent(): DownloadProgressEvent {
        val total = chapterPaths.sumOf { it.fileSize.toLong() }
        val before = chapterPaths.filter { it.part < part }.sumOf { it.fileSize.toLong() }
        // Example: with parts of 100 and 200 bytes, this item is part 2 and has 50 bytes fetched.
        // That gives 150 of 300 bytes, which is 50 percent.
        val fetched = before + if (finished) fileSize.toLong() else downloadedBytes
        val progress = if (total > 0) (fetched * 100 / total).toInt().coerceAtMost(100) else 0
        val available = chapterPaths.all { File(it.localPath).exists() }
        return DownloadProgressEvent(bookId, sequenceNo, fetched, total, progress, available,
            !finished && !cancelled, cancelled && !finished)
    }

    override fun onProgress(taskId: String, progress: Int, currentValue: Long, maxValue: Long) {
        downloadedBytes = currentValue
        statusEvent().postBus()
    }

    override fun onFinished(taskId: String, isSuccessful: Boolean, message: String) {
        // After cancel, neither callback runs, even if the task still reports that it finished.
        if (cancelled) return
        if (isSuccessful) onSuccess?.invoke() else onFail?.invoke()
    }
}
