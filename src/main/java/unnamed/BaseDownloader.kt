package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Downloads every file of one book for one user and reports progress and outcome to listeners.
 * start or startDirect checks the borrow state, then a preparation coroutine runs; on success
 * listeners get onStarted and scheduleNext begins. Each downloadNextFile call takes one
 * descriptor, main queue before extra queue, and each finished or failed file schedules the next.
 * Progress is recomputed from byte counts as files report and is pushed to weakly held progress
 * listeners. Completion, failure or cancel notify the download listeners once and then clear both
 * listener collections.
 */
abstract class BaseDownloader(
    val book: Book,
    private val autoStart: Boolean,
    val user: UserInfo = ManagerRegistry.userManager.getCurrentUser()!!
) : Downloader {

    /**
     * Uses the sample size for sample books and the full size otherwise; when this is zero or
     * less, calculateProgress switches to counting files instead of bytes.
     */
    open val totalBytes: Long = (if (book.isSample) book.usingSampleFileSize else book.usingBookFileSize).toLong()
    /**
     * Sum of the known sizes of finished main and extra files, rebuilt by updateBookCounts after
     * each finished file.
     */
    private var completedBytes: Long = 0L
    /**
     * Set by updateProgress to completedBytes plus the bytes reported so far by files still in
     * flight.
     */
    open var downloadedBytes: Long = 0L
    /**
     * Filled from the download-start response; downloadNextFile uses sparePath instead of bookPath
     * on a file's odd-numbered attempts.
     */
    private var bookPath: String? = null
    private var sparePath: String? = null
    /**
     * Counts download-start retries for this downloader and is only ever incremented, so at most
     * three retries happen across all requestDownloadStart calls.
     */
    private var retryCount = 0

    override var state: TaskState = TaskState.STARTING
    override val bookId: Int = book.bookId

    /**
     * Both maps use the key from buildConnectionKey; inFlightFiles gets its entry before the task
     * is created, so a file counts as in flight from the moment it is picked.
     */
    private val activeTasks = HashMap<String, FileDownloadTask>()
    private val inFlightFiles = HashMap<String, DownloadDescriptor>()
    /**
     * Files are taken from the head; retried and paused files are pushed back at the head so they
     * run next.
     */
    private val mainQueue = LinkedList<DownloadDescriptor>()
    val finishedFiles = ArrayList<DownloadDescriptor>()
    private val failedFiles = ArrayList<DownloadDescriptor>()

    /**
     * Routes every FileDownloadTask callback back into this downloader; the percent value and the
     * message are not used.
     */
    private val taskListener = object : FileDownloadTask.FileDownloadListener {
        override fun onProgress(key: String, progress: Int, loaded: Long, total: Long) {
            onFileProgress(key, loaded, total)
        }

        override fun onFinished(key: String, success: Boolean, message: String) {
            onFileTaskFinished(key, success)
        }
    }

    private val downloadListeners = ArrayList<Downloader.DownloadListener>()
    /**
     * Keyed by the listener's hashCode and held weakly, so a listener is dropped once collected,
     * and two listeners with the same hash code replace each other.
     */
    private val progressListeners = HashMap<Int, WeakReference<PositionListener>>()

    /**
     * Set in queueAndStart to queued plus already finished main files, and compared with
     * finishedFileCount to decide when extra files start to count in progress.
     */
    open var totalFileCount: Int = 0
    open var extraTotal: Int = 0
    /**
     * Last progress value handed to listeners; getProgress returns it, and updateProgress compares
     * new values against it.
     */
    private var progressRatio = 0.0
    val extraQueue = LinkedList<DownloadDescriptor>()
    val extraFinished = LinkedList<DownloadDescriptor>()

    open val finishedFileCount: Int
        get() = finishedFiles.size

    abstract fun buildDownloadList(): List<DownloadDescriptor>

    @Synchronized
    private fun notifyStarted() {
        forEachListener { it.onStarted(this) }
    }

    @Synchronized
    private fun notifyProgress() {
        // Iterates a copy of the keys so entries whose listener was collected can be removed
        // during the loop; each live listener is notified on ProgressScope.
        progressListeners.keys.toList().forEach { key ->
            val listener = progressListeners[key]?.get()
            if (listener != null) {
                launchTask(ProgressScope, block = NotifyCoroutine(listener, this))
            } else {
                progressListeners.remove(key)
            }
        }
    }

    @Synchronized
    private fun notifyPrepared() {
        forEachListener { it.onPrepared(this) }
    }

    /**
     * notifyPrepared runs as soon as the preparation coroutine is launched, without waiting for
     * its success or failure callback.
     */
    private fun prepareDownload() {
        prepareDownload(
            success = { launchTask(UiScope) { notifyStarted(); scheduleNext() } },
            onFail = { code, msg -> onDownloadFailed(code, msg) }
        )
        notifyPrepared()
    }

    fun updateBookCounts() {
        // Only files with a known size add to the total, through sumBytes.
        completedBytes = sumBytes(finishedFiles) + sumBytes(extraFinished)
        book.loadedFileCount = finishedFiles.size
        // A file leaves extraQueue as soon as it is picked, so an extra file still in flight
        // already counts as downloaded here.
        book.isAllMediaFileDownloaded = extraQueue.size <= 0
    }

    open fun getCustomBasePath(): String? = null

    open fun getAdditionalFiles(): List<DownloadDescriptor> = emptyList()

    /**
     * True when isValidUri returns false for the borrow expiry value; start and startDirect fail
     * with code -99 otherwise.
     */
    private fun isBorrowActive(): Boolean =
        !ManagerRegistry.myBookManager.isValidUri(book.borrowExpiredDate)

    @Synchronized
    override fun cancel() {
        // extraQueue is not cleared, but scheduleNext returns on CANCELED, so nothing further is
        // started.
        for (task in activeTasks.values) {
            task.cancelDownload()
        }
        state = TaskState.CANCELED
        mainQueue.clear()
        notifyCancelled()
    }

    /**
     * State is set to RUNNING before the check, so a refused download ends as FAILED through
     * onDownloadFailed.
     */
    override fun start() {
        state = TaskState.RUNNING
        if (!isBorrowActive()) {
            onDownloadFailed(-99, "You don't have permission to download this.")
            return
        }

        val username = user.userName
        // Runs RemoveFolderCoroutine; a false result fails the download with the folder message
        // instead of preparing it.
        verifyBookKey(username, book) { success ->
            if (success) {
                prepareDownload()
            } else {
                onDownloadFailed(-99, "Unable to remove existing folder.")
            }
        }
    }

    /**
     * Same as start but skips the folder-removal step and goes straight to preparation.
     */
    override fun startDirect() {
        state = TaskState.RUNNING
        if (!isBorrowActive()) {
            onDownloadFailed(-99, "You don't have permission to download this.")
            return
        }
        prepareDownload()
    }

    /**
     * With extra files, main files fill 0 to 0.8 by bytes and extras fill the rest by count: 500
     * of 1000 bytes gives 0.4, and 5 of 10 extras after the main files gives 0.9. Without a byte
     * total, progress is finished files over all files, e.g. 3 finished, 1 active and 4 queued
     * gives 0.375; with no files the last reported value is kept.
     */
    private fun calculateProgress(): Double {
        return if (totalBytes > 0L) {
            // Main files make up 80% of the progress, extra files the rest
            val progress = if (extraTotal > 0) {
                if (finishedFileCount < totalFileCount) {
                    downloadedBytes.toDouble() / totalBytes.toDouble() * 0.8
                } else {
                    (extraFinished.size.toDouble() / extraTotal.toDouble()) * (1.0 - 0.8) + 0.8
                }
            } else {
                downloadedBytes.toDouble() / totalBytes.toDouble()
            }
            // Caps the value at 1.0, since bytes reported for files can exceed the book's listed
            // size.
            if (progress > 1.0) 1.0 else progress
        } else {
            val totalFiles = finishedFiles.size +
                activeTasks.size +
                mainQueue.size +
                extraQueue.size +
                extraFinished.size
            if (totalFiles > 0) {
                val progressCount = finishedFiles.size + extraFinished.size
                progressCount.toDouble() / totalFiles.toDouble()
            } else {
                getProgress()
            }
        }
    }

    @Synchronized
    private fun downloadNextFile() {
        if (mainQueue.size > 0 || extraQueue.size > 0) {
            val queueKey: String
            // The queue name goes into the connection key, which is how onFileTaskFinished later
            // tells main files from extra files.
            val descriptor = if (mainQueue.size > 0) {
                queueKey = "mainQueue"
                mainQueue.removeFirst()
            } else {
                queueKey = "extraQueue"
                extraQueue.removeFirst()
            }

            var downloadPath = bookPath
            // Alternates servers by attempt: attempt 0 uses bookPath, 1 uses sparePath, 2 uses
            // bookPath again.
            if (sparePath != null && descriptor.attemptCount % 2 != 0) {
                downloadPath = sparePath
            }
            val basePath = downloadPath ?: ""
            val connectionKey = buildConnectionKey(descriptor, queueKey)
            val fileUrl = buildFilePath(book, basePath, descriptor)
            val destinationFolder = buildBookFolderPath(user, book, descriptor)
            val destinationPath = destinationFolder + "/" + descriptor.localFilename
            val fileItem = File(destinationPath)
            // A file already on disk is counted as finished with its current length, and the next
            // file is scheduled without any network call.
            if (fileItem.exists()) {
                finishedFiles.add(descriptor)
                launchTask(UiScope) {
                    onFileDownloaded(descriptor, fileItem.length())
                    scheduleNext()
                }
            } else if (!inFlightFiles.containsKey(connectionKey)) {
                inFlightFiles[connectionKey] = descriptor
                launchTask(UiScope) {
                    val downloadDir = File(destinationFolder)
                    // The folder is created when it does not exist yet.
                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs()
                    }
                    // The task is put in activeTasks before execute so pause and cancel can reach
                    // it.
                    val task = FileDownloadTask(connectionKey, destinationPath, taskListener)
                    task.setTimeout(60000)
                    activeTasks[connectionKey] = task
                    task.execute(fileUrl)
                }
            }
        }
    }

    /**
     * This is the loop driver: each finished, failed or skipped file calls it again. PAUSED and
     * CANCELED end the chain until resume calls it again.
     */
    fun scheduleNext() {
        if ((state == TaskState.PAUSED) || (state == TaskState.CANCELED)) {
            return
        }
        if (mainQueue.isEmpty() && extraQueue.isEmpty()) {
            // Reached only when both queues are empty; any file that used up its attempts turns
            // the whole download into a failure.
            if (failedFiles.isNotEmpty()) {
                onDownloadFailed(-99, "Some files could not be downloaded.")
            } else {
                onDownloadFinished()
            }
        } else {
            downloadNextFile()
        }
    }

    /**
     * Marks the download complete, stores the finish time on the book and in the mybooks row, then
     * notifies and clears the listeners.
     */
    open fun onDownloadFinished() {
        GlobalVariables.logTagged("Downloader", "download finished title: ${book.bookName} bookId: ${book.bookId}")
        progressRatio = 1.0
        state = TaskState.COMPLETED
        val dateString = DateFormats.dateTimeSecFormat.format(DateUtil.now())
        book.downloadDate = dateString
        DbHelper.execute {
            val updateQuery = "UPDATE mybooks SET download_date  = ? WHERE user_name = ? AND book_id = ?;"
            execSQL(updateQuery, arrayOf(dateString, user.userName, book.bookId))
        }
        notifyCompleted()
    }

    @Synchronized
    override fun pause() {
        // Has no effect unless RUNNING. Every in-flight descriptor goes back to the front of
        // mainQueue, so it is picked again after resume.
        if (state == TaskState.RUNNING) {
            state = TaskState.PAUSED
            for (task in activeTasks.values) {
                task.cancelDownload()
            }
            activeTasks.clear()
            for (entry in inFlightFiles) {
                mainQueue.addFirst(entry.value)
            }
            inFlightFiles.clear()
        }
    }

    override fun resume() {
        // Only a paused download resumes; scheduleNext then picks up the requeued files.
        if (state == TaskState.PAUSED) {
            state = TaskState.RUNNING
            scheduleNext()
        }
    }

    /**
     * Both the book and the app setting must allow struct files before queueAndStart asks for
     * extra files.
     */
    open fun isStructEnabled() = book.isHasStruct && AppConfig.structEnabled

    open fun getStructPath(): String? = null

    @Synchronized
    override fun addListener(listener: Downloader.DownloadListener) {
        downloadListeners.add(listener)
    }

    @Synchronized
    override fun addProgressListener(progressListener: PositionListener) {
        progressListeners[progressListener.hashCode()] = WeakReference(progressListener)
    }

    @Synchronized
    override fun removeListener(listener: Downloader.DownloadListener) {
        downloadListeners.remove(listener)
    }

    @Synchronized
    override fun removeProgressListener(progressListener: PositionListener) {
        progressListeners.remove(progressListener.hashCode())
    }

    /**
     * Listeners are cleared after notifying, so each terminal event reaches a listener at most
     * once.
     */
    @Synchronized
    fun notifyCompleted() {
        forEachListener { it.onCompleted(this) }
        downloadListeners.clear()
        progressListeners.clear()
    }

    @Synchronized
    fun onDownloadFailed(errorCode: Int, message: String) {
        GlobalVariables.logTagged("Downloader", "download failed: ${book.bookName} error_code: $errorCode error_msg: $message")
        state = TaskState.FAILED
        forEachListener { it.onFailed(this, errorCode, message) }
        downloadListeners.clear()
        progressListeners.clear()
    }

    @Synchronized
    private fun notifyCancelled() {
        forEachListener { it.onCancelled(this) }
        downloadListeners.clear()
        progressListeners.clear()
    }

    override fun getProgress(): Double = progressRatio

    /**
     * Iterates a copy so a listener may remove itself while being called.
     */
    private fun forEachListener(action: (Downloader.DownloadListener) -> Unit) {
        for (listener in downloadListeners.toList()) {
            action(listener)
        }
    }

    private fun verifyBookKey(
        username: String,
        book: Book,
        callback: (Boolean) -> Unit
    ): Job {
        return launchTask(UiScope, block = RemoveFolderCoroutine(username, book, callback))
    }

    /**
     * Appends the subclass list to mainQueue; totalFileCount also counts files already finished,
     * e.g. 2 finished plus 8 queued gives 10. Extra files are collected before starting only when
     * struct files are enabled.
     */
    internal fun queueAndStart(allowExtra: Boolean, success: () -> Unit, onFail: (Int, String) -> Unit) {
        mainQueue.addAll(buildDownloadList())
        totalFileCount = mainQueue.size + finishedFiles.size
        if (isStructEnabled()) {
            prepareExtraFiles({
                startDownloadFiles(allowExtra, success, onFail)
            }, onFail)
        } else {
            startDownloadFiles(allowExtra, success, onFail)
        }
    }

    override fun canStartFromFiles(): Boolean = hasDownloadKeys(book)

    /**
     * Internal aliases that let code elsewhere in the module call these private steps.
     */
    internal fun isDownloadableOf(target: Book) = hasDownloadKeys(target)
    internal fun queueAndStartOf(allowExtra: Boolean, success: () -> Unit, onFail: (Int, String) -> Unit) = queueAndStart(allowExtra, success, onFail)
    internal fun requestDownloadStartOf(success: () -> Unit, onFail: (Int, String) -> Unit) = requestDownloadStart(success, onFail)

    // True when the keys (and paths) needed to open the downloaded book are present
    internal fun hasDownloadKeys(target: Book): Boolean =
        target.encodedOptKey != null && if (target.fileType == "mp3meb") {
            // Audio books additionally need their chapter list and book path.
            target.audioChapterList != null && target.bookPath != null
        } else {
            // Other books need the alternate key only when the alternate version is available and
            // selected.
            !(target.isAlterAvailable && target.isUsingAlter == 1) || target.encodedOptKeyAlter != null
        }

    /**
     * extraTotal counts queued plus already finished extras, so a restarted download keeps its
     * earlier extras in the total.
     */
    open fun prepareExtraFiles(success: () -> Unit, onFail: (Int, String) -> Unit) {
        val extras = getAdditionalFiles()
        extraQueue.addAll(extras)
        extraTotal = extraQueue.size + extraFinished.size
        success()
    }

    /**
     * When preserveCounts is true, or nothing is left to download, the server start request is
     * skipped and success runs at once.
     */
    private fun startDownloadFiles(preserveCounts: Boolean, success: () -> Unit, onFail: (Int, String) -> Unit) {
        updateBookCounts()
        updateProgress(true)
        if (preserveCounts || (mainQueue.size == 0 && extraQueue.size == 0)) {
            success()
            return
        }
        requestDownloadStart(Callback(success), ErrorCallback(onFail))
    }

    /**
     * A missing connection or a transport error is retried; a server reply with a failed status
     * and a missing token go straight to onFail.
     */
    private fun requestDownloadStart(success: () -> Unit, onFail: (Int, String) -> Unit) {
        if (!ConnectivityUtils.isConnected()) {
            retryDownloadStart(-99, "No internet connection", success, onFail)
            return
        }
        // Without a token the request is not sent and the failure callback runs.
        val token = ManagerRegistry.userManager.getUserToken() ?: run {
            onFail(-99, "No user token available")
            return
        }
        MyBookAPI.callBookDownloadStartMeb(
            token,
            book.bookId,
            15000,
            { response ->
                val status = response.status
                when {
                    status.success -> {
                        applyDownloadResponse(response)
                        success()
                    }
                    else -> onFail(status.errorCode, status.description)
                }
            },
            { errorCode, errorMsg, _ ->
                retryDownloadStart(errorCode ?: -1, errorMsg, success, onFail)
            }
        )
    }

    /**
     * Waits 3000 ms before each retry, so with three retries the start request is tried at most
     * four times.
     */
    private fun retryDownloadStart(errorCode: Int, message: String, success: () -> Unit, onFail: (Int, String) -> Unit) {
        if (retryCount < 3) {
            retryCount++
            launchTask(UiScope) {
                delay(3000L)
                GlobalVariables.logTagged("Downloader", "retry BookDownloadStart call - count $retryCount ")
                requestDownloadStart(success, onFail)
            }
        } else {
            onFail(errorCode, message)
        }
    }

    private fun applyDownloadResponse(response: BookDownloadStartMebResponse) {
        // Picks the alternate server paths when the alternate version is available and selected,
        // else the regular paths.
        if (book.isAlterAvailable && book.isUsingAlter == Book.BOOK_ALTER_TYPE_ALTER) {
            bookPath = response.alter_book_path
            sparePath = response.alter_book_path_spare
        } else {
            bookPath = response.book_path
            sparePath = response.book_path_spare
        }
        bookPath = bookPath?.let { AppVersion.normalizePath(it) }
        sparePath = sparePath?.let { AppVersion.normalizePath(it) }

        var encryptedOptKey: String? = null
        var encryptedAlterOptKey: String? = null
        val deviceId = GlobalVariables.getDeviceUuid(GlobalVariables.getGlobalContext()).toString()
        val chapterJson = response.audio_chapter_list?.let { JsonUtil.toJson(it) }
        val downloadDate = DateUtil.formatDateTimeUs(DateUtil.now())

        // Keys that are empty or the text "null" are not stored; an encryption error is printed
        // and leaves the key null, which makes hasDownloadKeys false later.
        if ("" != response.opt_key && "null" != response.opt_key) {
            // The key text joins user name, server id and server key, and is passed to
            // encryptToHex together with the device id.
            val key = user.userName + user.serverId + response.opt_key
            try {
                encryptedOptKey = AesCrypto.encryptToHex(deviceId, key)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        if (response.alter_opt_key != null && "" != response.alter_opt_key && "null" != response.alter_opt_key) {
            val key = user.userName + user.serverId + response.alter_opt_key
            try {
                encryptedAlterOptKey = AesCrypto.encryptToHex(deviceId, key)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        user.coverUrl = response.public_ip_address
        user.author = response.server_datetime

        // Both statements run inside one DbHelper.execute block, updating the book row and then
        // the user row.
        DbHelper.execute {
            val updateSql = """UPDATE mybooks SET
                            page_count = ?,
                            alter_page_count = ?,
                            enc_optkey = ?,
                            alter_enc_optkey = ?,
                            audio_chapter_list = ?,
                            epub_chapter_count = ?,
                            download_date = ?
                            WHERE user_name = ? AND book_id = ?"""
            execSQL(updateSql, arrayOf(
                response.page_count,
                response.alter_page_count,
                encryptedOptKey,
                encryptedAlterOptKey,
                chapterJson,
                StringUtils.orDefault(response.epub_chapter_count),
                downloadDate,
                user.userName,
                book.bookId
            ))

            val publicIpAddress = StringUtils.orFallback(response.public_ip_address)
            val serverDateTime = StringUtils.orFallback(response.server_datetime)
            val updateUserSql = "UPDATE users SET public_ip_address = ?, " +
                "public_ip_capture_datetime = ? WHERE user_name = ?;"
            execSQL(updateUserSql, arrayOf(publicIpAddress, serverDateTime, user.userName))
        }

        // Copies the new values into the in-memory book held by myBookManager so it matches the
        // updated database row.
        val cachedBook = ManagerRegistry.myBookManager.getBookAt(book.bookId)
        cachedBook?.apply {
            pageCount = response.page_count
            alterPageCount = response.alter_page_count
            encodedOptKey = encryptedOptKey
            encodedOptKeyAlter = encryptedAlterOptKey
            bookPath = response.book_path
            audioChapterList = JsonUtil.toJson(response.audio_chapter_list)
            chapterCountEpub = StringUtils.orDefault(response.epub_chapter_count)
            this.downloadDate = downloadDate
        }
    }

    /**
     * The actual preparation, including the call to queueAndStart, is done by
     * PrepareDownloadCoroutine.
     */
    private fun prepareDownload(success: () -> Unit, onFail: (Int, String) -> Unit) {
        GlobalVariables.logTagged("Downloader", "prepare download: ${book.bookName} bookId: ${book.bookId}")
        launchTask(UiScope, block = PrepareDownloadCoroutine(this, success, onFail))
    }

    /**
     * Without force, listeners hear only of changes above 0.01 from the last reported value: 0.40
     * to 0.405 is skipped, 0.40 to 0.415 is reported, and small steps add up until they pass the
     * limit.
     */
    private fun updateProgress(force: Boolean) {
        downloadedBytes = completedBytes + sumBytes(inFlightFiles.values.toList())
        val progress = calculateProgress()
        val diff = abs(getProgress() - progress)
        if ((diff > 0.01) || force) {
            progressRatio = progress
            notifyProgress()
        }
    }

    // Sums the known byte counts; files whose size is not known yet are skipped
    private fun sumBytes(list: List<DownloadDescriptor>): Long {
        var total = 0L
        for (descriptor in list.asSequence().filter { it.byteCount > 0 }) {
            total += descriptor.byteCount
        }
        return total
    }

    private fun onFileProgress(key: String, loaded: Long, total: Long) {
        // Reports for keys no longer in flight, such as after a pause, are ignored; a report with
        // an unchanged byte count causes no recalculation.
        val descriptor = inFlightFiles[key]
        descriptor?.let {
            it.noOpByteCount(total)
            if (it.byteCount != loaded) {
                it.byteCount = loaded
                updateProgress(false)
            }
        }
    }

    /**
     * For example "mainQueue/42:3-a.dat", from queue name, book id, pack number and file name.
     */
    private fun buildConnectionKey(descriptor: DownloadDescriptor, queueKey: String): String {
        return queueKey + "/" + bookId + ":" + descriptor.packNo + "-" + descriptor.filename
    }

    /**
     * Struct objects are fetched from the struct path when a subclass provides one and the book
     * has struct data; otherwise they come from the media folder under the base path.
     */
    private fun buildFilePath(book: Book, basePath: String, descriptor: DownloadDescriptor): String {
        when (descriptor.fileType) {
            FileType.TouchObjectFile -> {
                val structPath = getStructPath()
                if (structPath != null) {
                    val structFile = appendPath(structPath, descriptor.filename)
                    if (structFile != null && book.isHasStruct) {
                        return structFile
                    }
                }
                return basePath + "media/" + descriptor.filename
            }
            else -> return basePath + descriptor.filename
        }
    }

    /**
     * Struct objects go to the subclass folder when one is given; all other files go under the
     * download root, the user name and the book folder.
     */
    private fun buildBookFolderPath(user: UserInfo, book: Book, descriptor: DownloadDescriptor): String {
        val customBasePath = getCustomBasePath()
        if (customBasePath != null && book.isHasStruct && descriptor.fileType == FileType.TouchObjectFile) {
            return customBasePath
        }
        return AppConfig.downloadRoot + user.userName + File.separator + book.getBookFolderName()
    }

    /**
     * Success moves the file to the finished list chosen by the queue name in its key and
     * schedules the next at once. Failure increments attemptCount: after 1 or 2 failures the file
     * goes back to the front of mainQueue, after the third it goes to failedFiles; either way the
     * next file is scheduled after 5000 ms.
     */
    @Synchronized
    private fun onFileTaskFinished(key: String, success: Boolean) {
        val descriptor = inFlightFiles[key]
        if (success) {
            inFlightFiles.remove(key)
            val task = activeTasks.remove(key)
            descriptor?.let { desc ->
                if (key.contains("extraQueue")) {
                    extraFinished.add(desc)
                } else {
                    finishedFiles.add(desc)
                }
                onFileDownloaded(desc, task?.getBytesDownloaded() ?: 0L)
            }
            launchTask(UiScope) {
                scheduleNext()
            }
        } else {
            inFlightFiles.remove(key)
            activeTasks.remove(key)
            descriptor?.let { desc ->
                desc.attemptCount++
                if (desc.attemptCount < 3) {
                    GlobalVariables.logTagged("Downloader", "retry failed download - filename: ${desc.filename}, count: ${desc.attemptCount} ")
                    mainQueue.addFirst(desc)
                    updateProgress(true)
                } else {
                    failedFiles.add(desc)
                }
            }
            launchTask(UiScope) {
                delay(5000L)
                scheduleNext()
            }
        }
    }

    /**
     * Records the final size, then recomputes counts and forces a progress notification.
     */
    @Synchronized
    private fun onFileDownloaded(descriptor: DownloadDescriptor, bytes: Long) {
        GlobalVariables.logTagged("Downloader", "File Downloaded: ${book.bookName} bookId: ${book.bookId} filename: ${descriptor.filename} pack no.:${descriptor.packNo}")
        descriptor.byteCount = bytes
        descriptor.noOpByteCount(bytes)
        updateBookCounts()
        updateProgress(true)
    }

    /**
     * Only TouchObjectFile is handled differently here, in buildFilePath and buildBookFolderPath.
     */
    enum class FileType {
        MebFile,
        TouchObjectFile,
        MPubFile,
        AudioFile
    }

    /**
     * Equality and hashing cover only the four constructor values, so attemptCount and byteCount
     * do not affect them.
     */
    data class DownloadDescriptor(
        val filename: String,
        val localFilename: String,
        val packNo: Int,
        val fileType: FileType
    ) {
        var attemptCount: Int = 0
        /**
         * -1 means the size is not known yet; sumBytes skips such files.
         */
        var byteCount: Long = -1L

        fun noOpByteCount(total: Long) {}
    }
}

// Joins a folder path or URL and a file name with one separator between them.
private fun appendPath(base: String, name: String): String? =
    if (base.endsWith("/")) base + name else "$base/$name"
