/*
 * Runs a per-user queue of book downloads in which at most one downloader is active at a time. It
 * keeps the queue as comma-separated book ids in the users table so it can be restored later.
 * Queueing methods register downloaders and call startNextDownload. The Downloader callbacks
 * (completed, failed, cancelled) remove the finished downloader from the shared collections, start
 * the next one, save the queue and notify ShelfBookListeners on NotifyScope. A partial wake lock
 * is held while work remains, and a watchdog coroutine drops it after five minutes with no
 * progress.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager
import kotlinx.coroutines.delay
import java.util.Date
import java.util.LinkedList
import org.greenrobot.eventbus.Subscribe

/**
 * The manager registers itself as DownloadListener on every downloader it creates, so the
 * callbacks below are what move the queue forward.
 */
class MebDownloadManager(val userManager: UserManager, val myBookManager: BookShelfRepository)
    : Downloader.DownloadListener {
    private val lock = Any()

    companion object
    /**
     * While true, startNextDownload returns before touching the queue or the wake lock, so nothing
     * new starts until resume() clears it.
     */
    private var paused: Boolean = false

    /**
     * Running downloaders are paused and pushed to the head of waitingQueue. With running 7 and
     * waiting [3,5], the saved queue is "7,3,5" and the queue becomes [7,3,5], so 7 is picked
     * first and continues through downloader.resume().
     */
    fun pauseAll() {
        paused = true
        saveQueueToDb()
        synchronized(lock) {
            for ((_, downloader) in activeDownloaders) {
                downloader.pause()
                waitingQueue.addFirst(downloader)
            }
            activeDownloaders.clear()
        }
        releaseWakeLock()
    }

    /**
     * Needs a current user, because of the !! below. Restored books go through
     * queueMultipleDownload as non-sync downloads.
     */
    fun queueDownloadFromAutoSave() {
        // Get download queue from DB
        CoroutineLauncher.launch(BackgroundScope) {
            val queueString = DbHelper.query { db ->
                val cursor = db.rawQuery("SELECT * FROM users WHERE user_name = ?;",
                        arrayOf(userManager.getCurrentUser()!!.userName))
                // A user with no row gives "", which the check below treats as nothing to restore.
                val value = if (cursor.moveToFirst())
                    cursor.getString(cursor.getColumnIndex("download_book_queue"))
                else
                    ""
                cursor.close()
                value
            }

            // Queue saved downloads
            GlobalVariables.logTagged("MebDownloadManager", "Load Queue from DB = " + queueString)
            if (queueString != null && queueString != "NULL" && queueString != "") {
                // dropLastWhile removes trailing empty pieces, so "12,34," yields ["12","34"].
                val queueStrings = queueString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val queue = ArrayList<Book>()
                for (queueItemIdString in queueStrings) {
                    // An id that fails to parse stays 0 and is skipped by the > 0 check, so
                    // "12,x,34" restores only books 12 and 34.
                    var queueItemId = 0
                    if (queueItemIdString
                            != "") {
                        try {
                            queueItemId = Integer.parseInt(queueItemIdString)
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }

                    }
                    if (queueItemId > 0) {
                        val book = myBookManager.getBookAt(queueItemId)
                        // Ids with no matching book on the shelf are silently dropped.
                        if (book != null)
                            queue.add(book)
                    }
                }
                if (queue.size > 0) {
                    queueMultipleDownload(queue, false)
                }
            }
        }
    }

    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Every registered downloader keyed by bookId, whether waiting, running or paused. An entry
     * here is what makes addDownloader refuse the same book again.
     */
    private val downloadersById = HashMap<Int, Downloader>() // put - on add downloader
    /**
     * Filled only by startNextDownload, which adds an entry only while this map is empty, so it
     * holds at most one entry.
     */
    private val activeDownloaders = HashMap<Int, Downloader>() // put - on next download, remove - on cancel, complete, fail
    /**
     * Downloaders in start order. startNextDownload takes from index 0, and pauseAll puts paused
     * downloaders back at the front.
     */
    internal val waitingQueue = LinkedList<Downloader>() // add - when add downloader, removeAt(0), when remove
    internal val listeners = ArrayList<ShelfBookListener>()
    /**
     * Refreshed when the wake lock is acquired, on each progress callback and on each completion.
     * The watchdog measures idle time from this value.
     */
    private var lastDownloadProgressDate: Date = DateUtil.now()
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private val wakeLockTimeout: Long = 5 * 60 * 1000 // 5 min

    @Synchronized
    fun releaseWakeLock() {
        if (wakeLock != null) {
            GlobalVariables.logTagged("MebDownloadManager", "release wakelock")
            wakeLock?.release()
            wakeLock = null
        }
    }

    /**
     * The snapshot is taken before clearing, so listeners get one batched onDownloadsCanceled with
     * every dropped downloader. The later save writes an empty queue.
     */
    fun reset() {
        // cancel current downloaders
        val currentValues = ArrayList(downloadersById.values)
        synchronized(lock) {
            activeDownloaders.clear()
            waitingQueue.clear()
            for (downloader in downloadersById.values) {
                // The listener is detached before cancel(), so the cancel doesn't run
                // onCancelled() and its per-item removal, restart and save.
                downloader.removeListener(this)
                downloader.cancel()
            }
            downloadersById.clear()
        }
        if (currentValues.size > 0) {
            CoroutineLauncher.launch(NotifyScope) {
                listeners.forEach { it.onDownloadsCanceled(this@MebDownloadManager, currentValues) }
            }
        }
        saveQueueToDb()
    }

    public fun resume() {
        // A downloader paused by pauseAll sits at the head of the queue, so it is the one
        // restarted here.
        paused = false
        startNextDownload()
    }

    @Subscribe
    fun onReceivedBookFileDeletedEvent(event: BookIdSelection) {
        // Each deleted book id is passed through hasDownloader and handed, with a
        // CancelDownloadAction for that id, to ifTrueGet.
        for (bookId in event.bookIdList) {
            hasDownloader(bookId).ifTrueGet(CancelDownloadAction(bookId, this@MebDownloadManager))
        }
    }

    fun removeListener(listener: ShelfBookListener) {
        listeners.remove(listener)
    }

    override fun onStarted(downloader: Downloader) {
        CoroutineLauncher.launch(NotifyScope) {
            listeners.forEach { it.onDownloadAttached(this@MebDownloadManager, downloader) }
        }
        // The progress listener keeps the watchdog from releasing the wake lock during a slow
        // download. Every terminal callback removes it again.
        downloader.addProgressListener(progressListener)
        GlobalVariables.logTagged("MebDownloadManager", "start download item : " + downloader.bookId)
    }

    override fun onPrepared(downloader: Downloader) {

    }

    override fun onCancelled(downloader: Downloader) {
        // A cancelled downloader may still be waiting, so it is removed from all three
        // collections, unlike in onCompleted.
        val downloaderId = downloader.bookId

        synchronized(lock) {
            activeDownloaders.remove(downloaderId)
            downloadersById.remove(downloaderId)
            waitingQueue.remove(downloader)
        }
        downloader.removeListener(this)
        downloader.removeProgressListener(progressListener)
        startNextDownload()
        saveQueueToDb()

        // notify
        CoroutineLauncher.launch(NotifyScope) {
            listeners.forEach { it.onDownloadsCanceled(this@MebDownloadManager, listOf(downloader)) }
        }
    }

    fun getUserDownloadDir(): String {
        return AppConfig.DOWNLOAD_DIR + userManager.getCurrentUser()?.userName.orFallback("anonymous")
    }

    fun addListener(listener: ShelfBookListener) {
        listeners.add(listener)
    }

    fun getDownloaderById(id: Int) = downloadersById[id]

    fun queueMultipleDownload(books: List<Book>, isSync: Boolean) {
        // Books already registered and not failed, or with an unsupported file type, give null and
        // are left out. The notification, start attempt and save then happen once for the whole
        // batch, and only if something was added.
        val added = ArrayList<Downloader>()
        for (book in books) {
            val downloader = addDownloader(book, isSync)
            if (downloader != null)
                added.add(downloader)
        }
        if (added.size > 0) {
            CoroutineLauncher.launch(NotifyScope) { listeners.forEach { it.onDownloadsQueued(this@MebDownloadManager, added) } }
            startNextDownload()
            saveQueueToDb()
        }
    }

    fun queueBook(book: Book, isSync: Boolean, front: Boolean = false) {
        // front is passed through to addDownloader to choose where the new downloader is placed.
        val downloader = addDownloader(book, isSync, front)
        if (downloader != null) {
            CoroutineLauncher.launch(NotifyScope, block = NotifyItemRemovedCoroutine(this, downloader))
            startNextDownload()
            saveQueueToDb()
        }
    }

    /**
     * Starts at most one downloader and only while none is active, so downloads run strictly one
     * after another.
     */
    fun startNextDownload() {
        if (paused)
            return

        // 다음 다운로드 시작 아이템 확인
        val downloader: Downloader? = synchronized(lock) {
            if (waitingQueue.size > 0 && activeDownloaders.size < 1) {
                val downloader = waitingQueue.removeAt(0)
                activeDownloaders[downloader.bookId] = downloader
                downloader
            } else {
                null
            }
        }

        // PAUSED 상태면 resume, 이어받기 가능하면 continue, 아니면 start
        if (downloader != null) {
            if (downloader.state == TaskState.PAUSED) {
                downloader.resume()
            } else if (downloader.canStartFromFiles()) {
                downloader.startDirect()
            } else {
                downloader.start()
            }
        }

        // release or acquire wakelock
        if (waitingQueue.isEmpty() && activeDownloaders.isEmpty()) {
            releaseWakeLock()
        } else {
            acquireWakeLock()
        }
    }

    override fun onCompleted(downloader: Downloader) {
        GlobalVariables.logTagged("MebDownloadManager", "completed download item : " + downloader.bookId)

        // Completion counts as activity, so the idle time for the next download starts fresh.
        lastDownloadProgressDate = DateUtil.now()

        // remove item
        val downloaderId = downloader.bookId
        // Only activeDownloaders and downloadersById are cleared, because startNextDownload
        // already took this downloader off waitingQueue when it started it.
        synchronized(lock) {
            activeDownloaders.remove(downloaderId)
            downloadersById.remove(downloaderId)
        }
        downloader.removeListener(this)
        downloader.removeProgressListener(progressListener)

        // continue
        startNextDownload()
        saveQueueToDb()

        // notify
        CoroutineLauncher.launch(NotifyScope) {
            listeners.forEach { it.onDownloadCompleted(this@MebDownloadManager, downloader) }
        }
    }

    fun cancelDownload(bookId: Int) {
        // Unknown ids do nothing. The entries are removed under the lock before cancel(), and
        // startNextDownload then fills the freed slot.
        val downloader = downloadersById[bookId]
        if (downloader != null) {
            synchronized(lock) {
                activeDownloaders.remove(bookId)
                downloadersById.remove(bookId)
                waitingQueue.remove(downloader)
                downloader.cancel()
            }
            CoroutineLauncher.launch(NotifyScope, block = NotifyItemAddedCoroutine(this, bookId, downloader))
            startNextDownload()
        }
    }

    /**
     * Snapshot under the lock, with the active downloader first and then waitingQueue in order.
     * This is the order that saveQueueToDb stores and that the restore re-queues.
     */
    fun getAllDownloaders(): List<Downloader> {
        val currentValues = ArrayList<Downloader>()
        synchronized(lock) {
            currentValues.addAll(activeDownloaders.values)
            currentValues.addAll(waitingQueue)
        }
        return currentValues
    }

    fun hasDownloader(bookId: Int) = getDownloaderById(bookId) != null

    /**
     * Ids 7, 3 and 5 are stored as "7,3,5", and an empty queue as "". Needs a current user,
     * because of the !!.
     */
    fun saveQueueToDb() {
        val downloaders = getAllDownloaders()
        val queueStrBuilder = if (!downloaders.isEmpty()) {
            StringBuilder(downloaders[0].bookId.toString()).run {
                for (i in 1 until downloaders.size) {
                    append(",").append(downloaders[i].bookId.toString())
                }
                this
            }
        } else {
            StringBuilder()
        }
        GlobalVariables.logTagged("MebDownloadManager", "Save Queue to DB = $queueStrBuilder")
        DbHelper.execute {
            execSQL("UPDATE users SET download_book_queue = ? WHERE user_name = ?;",
                    arrayOf<Any?>(queueStrBuilder.toString(), userManager.getCurrentUser()!!.userName))
        }
    }

    override fun onFailed(downloader: Downloader, errorCode: Int, error_msg: String) {
        // Like onCancelled, it clears all three collections, then continues with the next download
        // before notifying listeners.
        val downloaderId = downloader.bookId
        synchronized(lock) {
            activeDownloaders.remove(downloaderId)
            waitingQueue.remove(downloader)
            downloadersById.remove(downloaderId)
        }
        downloader.removeListener(this)
        downloader.removeProgressListener(progressListener)
        startNextDownload()
        saveQueueToDb()

        // notify
        CoroutineLauncher.launch(NotifyScope) {
            listeners.forEach {
                it.onDownloadFailed(this@MebDownloadManager, downloader, errorCode, error_msg)
            }
        }
    }

    @SuppressLint("WakelockTimeout")
    @Synchronized
    fun acquireWakeLock() {
        if (wakeLock == null) {
            val pm = GlobalVariables.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "mebDownloadManager:downloadingWakelock")
            wakeLock?.acquire()
            GlobalVariables.logTagged("MebDownloadManager", "wakeLock acquire")

            // Reset here so the first check measures from this acquire and not from activity of an
            // earlier session.
            lastDownloadProgressDate = DateUtil.now()

            CoroutineLauncher.launch(BackgroundScope) {
                if (wakeLock == null)
                    return@launch

                delay(60 * 1000)
                while (true) {
                    val diff = DateUtil.now().time - lastDownloadProgressDate.time
                    GlobalVariables.logTagged("MebDownloadManager", "check wakelock timeout : $diff")
                    if (diff > wakeLockTimeout) {
                        releaseWakeLock()
                    }

                    if (wakeLock == null)
                        break

                    delay(60 * 1000)
                }
            }
        }
    }

    fun createDownloader(book: Book, isSync: Boolean): Downloader? {
        // The alter file type is used only when it is available and isUsingAlter is 1.
        val fileType = if(book.isAlterAvailable
                && book.isUsingAlter == 1)
            book.alterFileType
        else
            book.fileType
        // An unknown type returns null, and nothing is registered or listened to.
        val downloader = when(fileType) {
            "meb" -> MebDownloader(book, isSync)
            "mpub" -> MpubDownloader(book, isSync)
            "mp3meb" -> AudioBookDownloadItems(book, isSync)
            else -> null
        }
        downloader?.addListener(this)
        synchronized(lock) {
            if (downloader != null)
                // put replaces any existing entry for the book, which is how addDownloader swaps
                // out a FAILED downloader.
                downloadersById.put(book.bookId, downloader)
        }
        return downloader
    }

    /**
     * Add downloader for the book unless it is already active or registered and not failed
     */
    fun addDownloader(book: Book, isSync: Boolean, front: Boolean = false): Downloader? {
        val bookId = book.bookId

        // A book that is currently running is rejected at once.
        if (activeDownloaders.containsKey(bookId))
            return null

        synchronized(lock) {
            var downloader = downloadersById[bookId]
            if (downloader == null) {
                downloader = createDownloader(book, isSync)
            } else if (TaskState.FAILED == downloader.state) {
                downloadersById.remove(bookId)
                downloader = createDownloader(book, isSync)
            } else {
                return null
            }

            if (downloader != null) {
                // front decides whether AddItemAtFrontAction or AddItemAction is the one used.
                front.ifTrueGet(AddItemAtFrontAction(downloader, this@MebDownloadManager,
                        bookId, downloader, book, isSync, front)
                ).orElseGet(AddItemAction(downloader, this@MebDownloadManager,
                        bookId, downloader, book, isSync, front)
                )
            }
            return downloader
        }
    }

    private val progressListener = object: PositionListener {
        // Only the timestamp matters here. fileProgress itself is not read.
        override fun onPositionChanged(downloader: Downloader, fileProgress: Double) {
            lastDownloadProgressDate = DateUtil.now()
        }
    }

    init {
        // Runs at construction, before any queueing call.
        subscribeBus()
    }
}
