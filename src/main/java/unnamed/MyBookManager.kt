/*
 * Keeps the signed-in user's shelf as an in-memory map of Book objects, loaded lazily from the
 * mybooks table. Reading positions, open dates, file choices and download results are written to
 * both the table and the cached objects. A sync runs page by page. sync queues the caller's
 * listener, and syncIncremental fetches each page; the first page comes together with themes,
 * reading history and collections. processSyncIncremental2Response checks each page's verify code
 * and merges it into a running summary, and updateMyBookWithData writes the summary after the last
 * page. Progress is published through syncState, isSyncingFlag and bus events. Every listener
 * queued for a run is called with that run's result and then dropped.
 */
package unnamed

import android.database.Cursor
import android.database.SQLException
import android.os.Build
import androidx.databinding.ObservableBoolean
import androidx.documentfile.provider.DocumentFile
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI
import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebSyncResponse
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncBookData
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2
import com.belroto.meb.dataaccess.webservice.mybook.model.sumData
import com.belroto.meb.reader.model.ReadingDirection
import com.twmacinta.util.MD5
import java.io.File
import java.io.UnsupportedEncodingException
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.text.Charsets
import org.json.JSONException

class MyBookManager(
    val userManager: UserManager,
    val myCloudManager: CloudSyncManager,
    val settingManager: SettingManager,
    val themeManager: ThemeRepository,
    val collectionManager: CollectionManager
) : BookShelfRepository {
    /**
     * Holds the collections parse result from the latest first sync page; it is reset to null when
     * each first page starts and is read through lastSyncResult.
     */
    private var currentSession: SyncResult? = null
    internal var lastSyncResult: SyncResult?
        get() = currentSession
        set(value) {
            currentSession = value
        }
    /**
     * Version sent with each sync request; a forced sync sets it back to 0 before asking.
     */
    internal var myBookVersion = 0
    private var syncInProgress = false
    /**
     * Null means not loaded; getOrLoadBookMap fills it from the table on first use, and
     * clearBookMap makes the next access reload it.
     */
    private var bookMap: ConcurrentHashMap<Int, Book>? = null
    /**
     * Maps a book id to its stored thumbnail path, filled while rows are read; paths that are
     * null, empty or the text "null" are left out.
     */
    private var thumbnailPaths: TreeMap<Int, String> = TreeMap()
    /**
     * Books whose is_active flag is off, gathered while rows are loaded; both moveInactiveBooks
     * methods hand these on and clear the list once the move succeeds, and resetSync also clears
     * it.
     */
    private val inactiveBooks: MutableList<Book> = ArrayList()
    /**
     * Exposes the inactive list under the JVM name inactiveBookList; the getter returns the same
     * live list that loading and moving change.
     */
    internal val books: List<Book> @JvmName("inactiveBookList") get() = inactiveBooks
    /**
     * True whenever syncState is anything other than IdleState; setSyncState keeps the two in
     * step.
     */
    private val isSyncingFlag: ObservableBoolean = ObservableBoolean(false)
    private var syncState: SyncState = SyncState.IdleState
    /**
     * Callers waiting for the current sync run; the LinkedHashSet keeps each lambda once and calls
     * them in the order they were added.
     */
    private var resultListeners: MutableSet<(Result<SyncError, UnactivateResult>) -> Unit> = LinkedHashSet()

    private fun getGradeLevel(): Int {
        val user = userManager.getCurrentUser()
        // Falls back to grade 0 when nobody is signed in.
        return user?.gradeLevel ?: 0
    }

    /**
     * Reads the user's reading_history rows as book id and date pairs; the first sync page uploads
     * them. The list is empty when nobody is signed in.
     */
    private fun loadReadingHistory(): List<BookReadingDate> {
        val user = userManager.getCurrentUser() ?: return emptyList()
        val list = ArrayList<BookReadingDate>()
        val database = DatabaseManager.getInstance().openDatabase()
        var cursor: Cursor? = null
        // The finally block closes the cursor even if reading a row throws.
        try {
            cursor = database!!.rawQuery(
                "SELECT * FROM reading_history WHERE user_name = ?;",
                arrayOf(user.userName)
            )
            cursor!!.moveToFirst()
            while (!cursor.isAfterLast) {
                val bookId = cursor.getString(cursor.getColumnIndex("book_id"))
                val readDate = cursor.getString(cursor.getColumnIndex("reading_date"))
                list.add(BookReadingDate(bookId, readDate))
                cursor.moveToNext()
            }
            cursor.close()
        } finally {
            cursor?.close()
        }
        DatabaseManager.getInstance().closeDatabase()
        return list
    }

    fun prepareBookMap() {
        // Called for its side effect: it forces the lazy load of the book map, and the logged size
        // is null while no assigned user is signed in.
        GlobalVariables.logInfo("prepareBookMap " + getOrLoadBookMap()?.size)
    }

    /**
     * Raises both update marks so shelf and my-book screens reload.
     */
    internal fun notifyBookMapChanged() {
        GlobalVariables.markMyBookUpdated()
        GlobalVariables.markShelfUpdated()
    }

    override fun getBookAt(bookId: Int): Book? {
        return getOrLoadBookMap()?.get(bookId)
    }

    override fun isShelfEmpty(): Boolean {
        return getBooks().isEmpty()
    }

    override fun deleteThumbnailFile(bookId: Int) {
        // The file path depends on the book's thumbnailEdition, and edition 1 is used when the
        // book or its edition is missing.
        val file = File(ThumbnailUtil.thumbnailPath(bookId, getBookAt(bookId)?.thumbnailEdition ?: 1))
        if (file.exists()) {
            GlobalVariables.deleteFile(file)
        }
    }

    override fun clearBookMap() {
        // Only drops the cache; the database is untouched, and the next getOrLoadBookMap rebuilds
        // the map from the current user's rows.
        bookMap = null
    }

    private fun putBook(book: Book): Book? {
        // Returns the Book previously stored under the same id, or null.
        return getOrLoadBookMap()?.put(book.getBookId(), book)
    }

    override fun isLocked(bookId: Int): Boolean {
        val book = getBookAt(bookId)
        // Locked means a full, non-sample book in the map whose isInShelf check reports its borrow
        // expiry as past; unknown ids and samples are never locked.
        return book != null && !book.getIsSample() && !isInShelf(book)
    }

    fun getOrLoadBookMap(): ConcurrentHashMap<Int, Book>? {
        // The null check and the load run under the manager's lock, so two threads do not both
        // read the table. The map stays null while no assigned user is signed in, so the next call
        // tries to load again.
        synchronized(this) {
            if (bookMap == null) {
                bookMap = loadBookMap()
            }
        }
        return bookMap
    }

    private fun getBookIdList(): List<Int>? {
        // toMap takes a snapshot, so the returned ids do not change while the concurrent map is
        // edited.
        return getOrLoadBookMap()?.toMap()?.keys?.toList()
    }

    fun getBookList(): List<Book>? {
        // Returns a snapshot of the values, taken through toMap, or null when the map cannot load.
        return getOrLoadBookMap()?.toMap()?.values?.toList()
    }

    fun removeFromBookMap(bookId: Int): Book? {
        return getOrLoadBookMap()?.remove(bookId)
    }

    override fun getBooks(): List<Book> {
        // Empty when the map cannot load, for example when no assigned user is signed in.
        return getBookList() ?: emptyList()
    }

    override fun markSyncFinished() {
        // Only clears the flag; syncState and the queued listeners are not touched.
        syncInProgress = false
    }

    override fun isInShelf(book: Book): Boolean {
        // True when the trimmed borrow expiry date is set and already past, as isValidUri decides.
        // requestOpenBook treats that case as an expired loan.
        return isValidUri(book.getBorrowExpiredDate()?.trim())
    }

    override fun isHidden(bookId: Int): Boolean {
        // True only for sample books that are in the map.
        return getBookAt(bookId)?.getIsSample() ?: false
    }

    override fun hasBook(bookId: Int): Boolean {
        return getBookAt(bookId) != null
    }

    fun removeBookFolder(bookId: Int): Boolean {
        // With no signed-in user the method returns false at once. It deletes the book folder
        // under BOOK_FOLDER_PATH and, when a storage tree URI is set, the matching document in
        // that tree. It returns false only when a folder existed and neither deletion succeeded;
        // it returns true when there was no folder at all.
        val userName = userManager.getCurrentUser()?.userName ?: return false
        val bookFolder = getBookFolder(userName, bookId)
        GlobalVariables.logTagged("MyBookManager", "removeBookFolder $bookFolder")
        if (bookFolder.isDirectory) {
            val folderDeleted = GlobalVariables.deleteFolder(bookFolder)
            val document: DocumentFile? =
                if (GlobalVariables.getStorageTreeUri() != null && GlobalVariables.getStorageTreeUri() != "null") {
                    StorageUtils.findDocument("" + bookId)
                } else {
                    null
                }
            val documentDeleted = document?.delete() ?: false
            if (!folderDeleted && !documentDeleted) {
                return false
            }
        }
        return true
    }

    private fun removeBookAndNotify(bookId: Int): Book? {
        // Only the map entry goes here; rows and files are left to the caller, as removeBooks
        // handles them.
        val removed = removeFromBookMap(bookId)
        notifyBookMapChanged()
        return removed
    }

    // A date without time counts as valid until the end of that day.
    fun isDatePassed(date: String): Boolean {
        val endOfDay = "$date 23:59:59"
        val expiryDate: Date? = try {
            DateFormats.getDateTimeFormat().parse(endOfDay)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        if (expiryDate != null) {
            val expiry = Calendar.getInstance()
            expiry.time = expiryDate
            val current = Calendar.getInstance()
            // The comparison uses the server clock rather than the device clock.
            current.time = DateUtil.serverNow()
            return current.after(expiry)
        }
        // A date that still fails to parse after the end-of-day time is appended counts as passed.
        return true
    }

    fun runWhenCloudReady(action: () -> Unit) {
        // When the cloud manager has nothing pending the action runs at once; otherwise it runs
        // only from the callback given to deleteFromMyBook.
        if (myCloudManager.isPendingEmpty()) {
            action()
        } else {
            myCloudManager.deleteFromMyBook(SyncCallbackAdapter { action() })
        }
    }

    override fun markBookOpened(bookId: Int) {
        // An id missing from the map is loaded from its row first, so the cached Book can be
        // updated together with the table.
        if (!hasBook(bookId)) {
            updateBookMapForBookId(bookId)
        }
        val book = getBookAt(bookId)
        val openDate = DateFormats.getLastOpenDateFormat().format(Calendar.getInstance().time)
        val userName = userManager.getCurrentUser()?.userName
        if (userName != null) {
            // A book using its alternate file keeps its own open date column, so switching files
            // does not mix the two dates.
            val column = if (book != null && book.isUsingAlter() == Book.BOOK_ALTER_TYPE_ALTER) {
                "last_open_date_alter"
            } else {
                "last_open_date"
            }
            val database = DatabaseManager.getInstance().openDatabase()
            if (database != null) {
                try {
                    // The book id is an Int and is placed in the SQL text, while the date and user
                    // name are bound as arguments.
                    database.execSQL(
                        "UPDATE mybooks SET has_new_edition = 0, is_new = 0, $column = ? WHERE user_name = ? AND book_id = $bookId;",
                        arrayOf<Any?>(openDate, userName)
                    )
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
            }
            DatabaseManager.getInstance().closeDatabase()
        }
        // The cached Book mirrors the row even when the database could not be opened.
        if (book != null) {
            book.setHasNewEdition(false)
            book.setIsNew(false)
            book.setUsingLastOpenDate(openDate)
        }
        notifyBookMapChanged()
    }

    override fun resetMyBookVersion() {
        // The next sync request then asks from version 0.
        myBookVersion = 0
    }

    private fun clearReadingHistory() {
        // Deletes the user's reading history; it is called once the first sync page's history
        // upload succeeds.
        val user = userManager.getCurrentUser() ?: return
        val database = DatabaseManager.getInstance().openDatabase()
        if (database != null) {
            try {
                database.execSQL(
                    "DELETE FROM reading_history WHERE user_name=?;",
                    arrayOf<Any?>(user.userName)
                )
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        DatabaseManager.getInstance().closeDatabase()
    }

    override fun isSyncing(): Boolean {
        return isSyncingFlag.get()
    }

    override fun removeDownloadedFiles(book: Book): Boolean {
        // The downloaded flags are reset only when the folder was removed, but the byte counters
        // are cleared in every case.
        val removed = removeBookFolder(book.getBookId())
        if (removed) {
            book.setAllMediaFileDownloaded(false)
            book.updateLoadedFileCount()
        }
        book.clearBytesDownloaded()
        return removed
    }

    override fun getDownloadedSizeMb(book: Book): Double {
        // The folder size in bytes is divided by 1048576 to give mebibytes; for example, 3145728
        // bytes gives 3.0. The result is 0.0 when nobody is signed in.
        val userName = userManager.getCurrentUser()?.userName ?: return 0.0
        val size = book.getBookFolderSize(
            File(GlobalVariables.getSdcardPath() + userName + File.separator + book.getBookId())
        ).toDouble()
        return size / 1048576.0
    }

    override fun isFinished(book: Book): Boolean {
        // Finished means progress above 99 percent; an unknown format gives -1, which counts as
        // unread, not finished.
        return getProgress(book) > 99
    }

    // A sample EPUB whose file size is closer to the full book than to the sample needs a fresh download.
    override fun isFileMismatched(bookId: Int): Boolean {
        // An id that is not in the map is reported as mismatched.
        val book = getBookAt(bookId) ?: return true
        val fileType = ContentFormat.fromValue(book.getUsingFileType())
        if (book.getIsSample() && fileType == ContentFormat.EPUB) {
            val usingBookFileSize = book.getUsingBookFileSize()
            val usingSampleFileSize = book.getUsingSampleFileSize()
            val file = File(MpubDownloader.getBookFilePath(book))
            // A missing file counts as length 0, which lies nearer the smaller of the two sizes.
            val fileLength = (if (file.exists()) file.length() else null) ?: 0L
            // For example, with a full book of 10,000,000 bytes, a sample of 1,000,000 and
            // 9,500,000 bytes on disk, the distances are 500,000 and 8,500,000. The file matches
            // the full book, so the method returns true.
            if (Math.abs(fileLength - usingBookFileSize) < Math.abs(fileLength - usingSampleFileSize)) {
                return true
            }
        }
        return false
    }

    private fun getReaderType(book: Book): BookReaderType {
        // Audio is checked before EPUB, and any book that is neither opens in PdfReader.
        return if (book.isAudio()) AudioReader else if (book.isEPUB()) EpubReader else PdfReader
    }

    /** The reader a downloaded book opens in, as the download-start handlers report it. */
    internal fun resultFor(book: Book): BookReaderType = getReaderType(book)

    /**
     * Gives the same result as resultFor.
     */
    internal fun resultOf(book: Book): BookReaderType = getReaderType(book)

    override fun isLargeDownload(bookId: Int): Boolean {
        // Unassigned users are never warned about large downloads.
        if (userManager.getCurrentUser()?.isUnassigned() == true) {
            return false
        }
        val book = getBookAt(bookId) ?: return false
        // A sample book is judged by its sample size and a full book by its full size. The byte
        // count over 1048576, truncated, must reach 30: 31,457,280 bytes gives exactly 30 and
        // counts, while 31,000,000 bytes truncates to 29 and does not.
        val size = (if (book.getIsSample()) book.getUsingSampleFileSize() else book.getUsingBookFileSize()).toDouble()
        return (size / 1048576.0).toInt() >= 30
    }

    override fun restoreAllFromMyCloud(onFail: (String) -> Unit, onSuccess: () -> Unit) {
        myCloudManager.restoreAllFromMyCloud { result ->
            result.fold({ failure -> onFail(failure.toString()) }, { onSuccess() })
        }
    }

    /**
     * Stores an EPUB-style page and chapter and clears current_page_position. The open date column
     * is written only when a date is given, and the alternate column is chosen when the book uses
     * its alternate file.
     */
    fun updateReadingPosition(bookId: Int, position: Int, chapter: Int, date: Date?) {
        val book = getBookAt(bookId)
        val user = userManager.getCurrentUser()
        val openDate = if (date != null) DateFormats.getLastOpenDateFormat().format(date) else null
        if (user != null) {
            val database = DbHelper.getDatabase()
            if (database != null) {
                if (date != null) {
                    val column = if (book != null && book.isUsingAlter() == Book.BOOK_ALTER_TYPE_ALTER) {
                        "last_open_date_alter"
                    } else {
                        "last_open_date"
                    }
                    try {
                        database.execSQL(
                            "UPDATE mybooks SET current_page = $position, current_chapter = $chapter, current_page_position = \"\", $column = ? WHERE user_name = ? AND book_id = $bookId;",
                            arrayOf<Any?>(openDate, user.userName)
                        )
                    } catch (e: SQLException) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        database.execSQL(
                            "UPDATE mybooks SET current_page = $position, current_chapter = $chapter, current_page_position = \"\" WHERE user_name = ? AND book_id = $bookId;",
                            arrayOf<Any?>(user.userName)
                        )
                    } catch (e: SQLException) {
                        e.printStackTrace()
                    }
                }
            }
            DbHelper.close()
        }
        if (book != null) {
            // The cached Book gets the position as both its current page and its EPUB position.
            book.setCurrentPage(position)
            book.setCurrentPositionEpub(position)
            book.setCurrentChapterEpub(chapter)
            if (openDate != null) {
                book.setUsingLastOpenDate(openDate)
            }
        }
        GlobalVariables.markMyBookUpdated()
    }

    private fun executeAllPendingSyncResult(result: Result<SyncError, UnactivateResult>) {
        // Posts one SyncMyBookEvent carrying only the success flag. Then, on the UI scope, it
        // calls every waiting listener with the same result and empties the set, so the next run
        // starts with no listeners. Looping over a copy keeps the loop valid if a listener changes
        // the set.
        postBus(SyncMyBookEvent(result.isSuccess, SyncType.MyBook))
        UiScope.launchTask {
            for (listener in resultListeners.toList()) {
                listener(result)
            }
            resultListeners.clear()
        }
    }

    override fun sync(force: Boolean, onResult: (Result<SyncError, UnactivateResult>) -> Unit) {
        // Every call adds its listener, but only a call made while syncState is IdleState starts a
        // run; later callers wait for that run's result. For example, two requests during one sync
        // give two listeners and one network run.
        resultListeners.add(onResult)
        if (syncState != SyncState.IdleState) {
            return
        }
        // ReadyState is set before the cloud step, so a second call made during that step does not
        // start another run.
        setSyncState(SyncState.ReadyState)
        runWhenCloudReady {
            if (force) {
                // A forced sync asks from version 0 and so receives the whole shelf rather than
                // the changes since the last version.
                resetMyBookVersion()
            }
            syncIncremental(1) { processResult ->
                executeAllPendingSyncResult(processResult)
            }
        }
    }

    override suspend fun syncSuspend(force: Boolean): Result<SyncError, UnactivateResult> =
        suspendCoroutine { cont ->
            sync(force) { cont.resume(it) }
        }

    // The first page comes in one batch with the themes, the reading history and the collections;
    // later pages are asked for alone.
    fun syncIncremental(
        page: Int,
        data: SyncMyBooksIncremental2.Data? = null,
        onResult: (Result<SyncError, UnactivateResult>) -> Unit
    ) {
        IoScope.launchTask {
            // The version is read once when the task starts, and the same value goes into the
            // request for this page.
            val version = myBookVersion
            val response = if (page == 1) {
                // The session is cleared first, so a run whose collections step fails leaves
                // lastSyncResult null.
                currentSession = null
                val batch = MyLibrarySyncClient().syncMultipleRequests(page, version, false, loadReadingHistory())
                val results = batch.success
                // The local history is deleted only after the server accepted the upload, so a
                // failed upload is sent again with the next first page.
                results?.actionHistoryResult?.onSuccess { clearReadingHistory() }
                results?.themesResult?.onSuccess { themeManager.handleUserThemes(it); themesLoaded = true }
                results?.collectionsResult?.onSuccess { currentSession = collectionManager.parse(it) }
                // The collection manager reloads whether or not the collections step succeeded.
                collectionManager.reload()
                // A batch with no my-books result is treated like a connection timeout.
                results?.myBooksResult ?: SyncMyBooksIncremental2.Failure.ConnectionTimeOut.asFailure()
            } else {
                // Later pages ask only for books and audio, and an empty token is sent when none
                // is stored.
                MyBookAPI.syncMyBooksIncremental2(userManager.getUserToken() ?: "", version, listOf(ContentType.BOOK, ContentType.AUDIO), page)
            }
            // Failures are handled on the UI scope. syncState returns to IdleState first, so a new
            // sync can start. A timeout becomes Offline, Unknown keeps its description, and
            // anything else becomes SyncError.Unknown.
            response.fold({ failure ->
                UiScope.launchTask {
                    setSyncState(SyncState.IdleState, hasInactiveBooks = inactiveBooks.isNotEmpty())
                    onResult(when (failure) {
                        SyncMyBooksIncremental2.Failure.ConnectionTimeOut -> SyncError.Offline
                        is SyncMyBooksIncremental2.Failure.Unknown -> SyncError.Failed(failure.description)
                        else -> SyncError.Unknown
                    }.asFailure())
                }
            }, { processSyncIncremental2Response(page, data, it, onResult) })
        }
    }

    // The names the first page's result handler (ResultDispatchHandler) gives the steps above.
    internal var themesLoaded = false

    /**
     * Another name for clearReadingHistory.
     */
    internal fun refresh() = clearReadingHistory()

    internal fun handleSyncResult(result: SyncResult?) {
        // Stores the result that lastSyncResult then returns.
        currentSession = result
    }

    /**
     * Gives code outside the class the page processor; it behaves exactly like
     * processSyncIncremental2Response.
     */
    internal fun syncBookUpdates(
        page: Int,
        data: SyncMyBooksIncremental2.Data?,
        responseData: SyncMyBooksIncremental2.Data,
        onResult: (Result<SyncError, UnactivateResult>) -> Unit
    ) = processSyncIncremental2Response(page, data, responseData, onResult)

    /**
     * Handles one page. A bad verify code rejects the page; otherwise sumData merges it into the
     * running summary. The method then requests the next page, or after the last page works out
     * the cloud ids and writes the summary.
     */
    private fun processSyncIncremental2Response(
        page: Int,
        data: SyncMyBooksIncremental2.Data?,
        responseData: SyncMyBooksIncremental2.Data,
        onResult: (Result<SyncError, UnactivateResult>) -> Unit
    ) {
        GlobalVariables.logInfo("MyBookManager processSyncIncremental2Response page $page")
        // A bad verify code ends the whole run: nothing gathered from earlier pages is written,
        // and syncState returns to IdleState without notifying the user.
        if (!verifySyncData(responseData)) {
            UiScope.launchTask {
                setSyncState(SyncState.IdleState, notifyUser = false, hasInactiveBooks = inactiveBooks.isNotEmpty())
                GlobalVariables.logDebug("MyBookManager processSyncIncremental2Response sync finish with failure invalid verify code")
                onResult(SyncError.Failed("invalid verify code").asFailure())
            }
            return
        }
        // A missing has_next_page counts as the last page.
        val hasNextPage = responseData.has_next_page ?: false
        val newSummaryData = sumData(data, responseData)
        if (hasNextPage) {
            val state = syncState
            // ProgressState with the number of shelf books gathered so far replaces the state,
            // unless a RangeState whose first index is 0 or more is already showing.
            if (state !is SyncState.RangeState || state.first < 0) {
                setSyncState(
                    SyncState.ProgressState(newSummaryData.books_in_shelf?.size ?: 0),
                    hasInactiveBooks = inactiveBooks.isNotEmpty()
                )
            }
            // Pages are fetched one after another, each carrying the merged summary of every page
            // before it.
            syncIncremental(page + 1, newSummaryData, onResult)
        } else {
            // The cloud ids pass through myCloudManager.refreshBooks, and books moved to the cloud
            // are then added without duplicates. For example, cloud [1, 2] and moved [2, 3] give
            // [1, 2, 3], which goes to updateMyBookWithData and to the result handler.
            val cloudBookIds = (newSummaryData.books_in_cloud ?: emptyList())
                .let { myCloudManager.refreshBooks(it) }
            val removedBookIds = cloudBookIds.toMutableList()
            val movedToCloud = newSummaryData.books_moved_to_cloud
            if (movedToCloud != null) {
                for (bookId in movedToCloud) {
                    if (!removedBookIds.contains(bookId)) {
                        removedBookIds.add(bookId)
                    }
                }
            }
            updateMyBookWithData(newSummaryData, removedBookIds, IncrementalSyncResultHandler(this, onResult, newSummaryData, removedBookIds))
        }
    }

    override fun isUnread(book: Book): Boolean {
        // Under 1 percent counts as unread, and so does -1, the value for an unknown format or
        // missing length data.
        return getProgress(book) < 1
    }

    override fun moveInactiveBooksToShelf(onSuccess: () -> Unit) {
        // Move failures are ignored, and the inactive list is cleared only after the move
        // succeeds.
        moveBook(inactiveBooks, SyncSource.Inactive, SyncSource.Active, {}, {
            inactiveBooks.clear()
            onSuccess()
        })
    }

    internal fun setSyncState(
        state: SyncState,
        notifyUser: Boolean = false,
        forceRefresh: Boolean = false,
        hasInactiveBooks: Boolean = false
    ) {
        // A state equal to the current one does nothing, so no duplicate event is posted.
        // Otherwise the syncing flag follows the state, and a SyncStateChangedEvent carries the
        // notify, refresh and inactive-book hints.
        if (syncState == state) {
            return
        }
        syncState = state
        isSyncingFlag.set(state !is SyncState.IdleState)
        postBus(SyncStateChangedEvent(state, notifyUser, forceRefresh, hasInactiveBooks))
        GlobalVariables.logDebug("MyBookManager setSyncState $state")
    }

    /**
     * Short form: the second argument is notifyUser, the third is hasInactiveBooks, and
     * forceRefresh is false.
     */
    internal fun setSyncState(state: SyncState, update: Boolean = false, hasBooks: Boolean) =
        setSyncState(state, update, false, hasBooks)

    /**
     * Applies the merged summary. It first stores the server time and bundle type on the user and
     * makes sure the book map is loaded. When update is not false, it writes the shelf books with
     * the incremental or the full writer and updates the cloud cache. When update is false,
     * onFinished gets an empty list at once.
     */
    fun updateMyBookWithData(
        data: SyncMyBooksIncremental2.Data,
        cloudBookIds: List<Int>,
        onFinished: (Result<String, List<Book>>) -> Unit
    ) {
        val bundleType = data.bundle_type ?: -1
        // A missing update flag counts as true, so the books are written.
        val update = data.update ?: true
        val serverDatetime = data.server_datetime
        val booksInShelf = data.books_in_shelf ?: emptyList()
        userManager.updateTimeStampAndDifference(serverDatetime?.toByteArray(Charsets.UTF_8))
        userManager.setBundleType(bundleType)
        prepareBookMap()
        if (update) {
            // More than five shelf books switch the UI to a RangeState sized to that count before
            // per-book progress arrives.
            if (booksInShelf.size > 5) {
                setSyncState(SyncState.RangeState(second = booksInShelf.size), hasInactiveBooks = inactiveBooks.isNotEmpty())
            }
            val version = data.version ?: 0
            // A missing version_type counts as full.
            val versionType = data.version_type ?: "full"
            val booksDeleted = data.books_deleted
            // Only the exact text "incremental" picks the incremental writer, which also receives
            // the deleted ids and the cloud ids as strings. The full writer gets only the shelf
            // books.
            if ("incremental" == versionType) {
                updateMyBookWithIncrementalSyncResponse(
                    version.toString(),
                    booksInShelf,
                    booksDeleted?.toMutableList() ?: ArrayList(),
                    cloudBookIds.map { it.toString() }.toMutableList(),
                    onProgressUpdate = { current, total ->
                        GlobalVariables.logDebug("updateMyBookWithData updateMyBookWithIncrementalSyncResponse onProgressUpdate $current/$total")
                        setSyncState(SyncState.RangeState(current, total))
                    },
                    onUpdateFinished = { newBooks ->
                        GlobalVariables.logDebug("updateMyBookWithData updateMyBookWithIncrementalSyncResponse onUpdateFinished total " + newBooks.size)
                        checkAndRestoreOptKey(newBooks)
                        onFinished(newBooks.asSuccess())
                    },
                    onError = IncrementalSyncFailureLogger(onFinished)
                )
            } else {
                updateMyBookWithFullSyncResponse(
                    version.toString(),
                    booksInShelf,
                    onProgressUpdate = { current, total ->
                        GlobalVariables.logDebug("updateMyBookWithData updateMyBookWithFullSyncResponse onProgressUpdate $current/$total")
                        setSyncState(SyncState.RangeState(current, total))
                    },
                    onUpdateFinished = { newBooks ->
                        GlobalVariables.logDebug("updateMyBookWithData updateMyBookWithFullSyncResponse onUpdateFinished total " + newBooks.size)
                        checkAndRestoreOptKey(newBooks)
                        onFinished(newBooks.asSuccess())
                    },
                    onError = FullSyncFailureLogger(onFinished)
                )
            }
            // The cloud cache is updated right after the writer task is launched, not after it
            // finishes.
            if (cloudBookIds.isNotEmpty()) {
                myCloudManager.addToCache(cloudBookIds)
            }
            // Deleted ids leave the cloud cache even when the list is missing, since an empty list
            // is passed then.
            myCloudManager.removeFromCache(booksDeleted ?: emptyList())
        } else {
            onFinished(emptyList<Book>().asSuccess())
        }
    }

    // Books with downloaded files but without a usable opt key get their keys requested again.
    private fun checkAndRestoreOptKey(books: List<Book>) = IoScope.launchTask {
        if (books.isEmpty()) {
            return@launchTask
        }
        val bookIds = ArrayList<Int>()
        // On API levels below 20 no book is collected, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 20) {
            for (book in books) {
                // A negative count is recounted before the check, so a book whose count was never
                // worked out is still judged.
                if (book.getLoadedFileCount() < 0) {
                    book.updateLoadedFileCount()
                }
                if (book.getLoadedFileCount() > 0) {
                    val optKey = book.getUsingEncodedOptKey()
                    // A key that is null, empty or the text "null" counts as missing, and only
                    // such books with loaded files are requested.
                    if (!optKey.isNullOrEmpty() && "null" != optKey) {
                        continue
                    }
                    bookIds.add(book.getBookId())
                }
            }
        }
        if (bookIds.isNotEmpty()) {
            // Failures are ignored. After a successful restore, the user's entry in OptKeyStore is
            // removed on the IO scope if one exists, and any error there is only logged.
            restoreOptKeys(bookIds, {}, {
                IoScope.launchTask {
                    val userName = userManager.getCurrentUser()?.userName
                    try {
                        if (userName != null && Build.VERSION.SDK_INT >= 20 && OptKeyStore.hasStoredKey(userName)) {
                            OptKeyStore.removeStoredKey(userName)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Launches the incremental write on the IO scope and returns at once; all callbacks are handed
     * to MyBookSyncWriter.writeIncremental.
     */
    fun updateMyBookWithIncrementalSyncResponse(
        version: String,
        books: List<SyncBookData>,
        deletedBookIds: List<Int>,
        cloudBookIds: List<String> = ArrayList(),
        onProgressUpdate: (Int, Int) -> Unit = { _, _ -> },
        onNewBook: (Book) -> Unit = {},
        onUpdatedBook: (Book) -> Unit = {},
        onDeletedBook: (Book) -> Unit = {},
        onUnchangedBook: (Book) -> Unit = {},
        onUpdateFinished: (List<Book>) -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        IoScope.launchTask {
            MyBookSyncWriter(this@MyBookManager).writeIncremental(
                version, books, deletedBookIds, cloudBookIds, onProgressUpdate,
                onNewBook, onUpdatedBook, onDeletedBook, onUnchangedBook, onUpdateFinished, onError
            )
        }
    }

    /**
     * Launches the full write on the IO scope and returns at once; all callbacks are handed to
     * MyBookSyncWriter.writeFull.
     */
    fun updateMyBookWithFullSyncResponse(
        version: String,
        books: List<SyncBookData>,
        onProgressUpdate: (Int, Int) -> Unit = { _, _ -> },
        onNewBook: (Book) -> Unit = {},
        onUpdatedBook: (Book) -> Unit = {},
        onDeletedBook: (Book) -> Unit = {},
        onUnchangedBook: (Book) -> Unit = {},
        onUpdateFinished: (List<Book>) -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        IoScope.launchTask {
            MyBookSyncWriter(this@MyBookManager).writeFull(
                version, books, onProgressUpdate,
                onNewBook, onUpdatedBook, onDeletedBook, onUnchangedBook, onUpdateFinished, onError
            )
        }
    }

    // Applies the reading position from the server when it is newer than the local one.
    internal fun restoreReadingPosition(bookCurrent: Book, syncData: SyncBookData) {
        // The server offset is added to local times before they are compared with server dates.
        val timeOffset = DateUtil.serverTimeOffset()
        if (bookCurrent.getContentType() == ContentType.AUDIO) {
            val user = userManager.getCurrentUser() ?: return
            val bookmarkManager = AudioBookmarkManager(GlobalVariables.getGlobalContext())
            val userName = user.userName
            val token = user.token
            // For audio, the local last play time, shifted by the offset, must be earlier than the
            // server's audio date. The server seconds and chapter are used only when reading page
            // sync is on; otherwise the book's own values are kept.
            bookmarkManager.getAudioPosition(userName, token, bookCurrent.getBookId(), { _, _, lastPlayTime ->
                val localDate = Date(lastPlayTime)
                localDate.time = localDate.time + timeOffset
                val readingAudioDatetime = syncData.reading_audio_datetime
                val currentSecAudio = syncData.current_sec_audio
                val currentChapterAudio = syncData.current_chapter_audio
                if (readingAudioDatetime != null && localDate.before(readingAudioDatetime)
                    && currentSecAudio != null && currentChapterAudio != null
                ) {
                    updateAudioPosition(
                        bookCurrent.getBookId(),
                        if (settingManager.isSyncReadingPage) currentSecAudio else bookCurrent.getCurrentSecAudio(),
                        if (settingManager.isSyncReadingPage) currentChapterAudio else bookCurrent.getCurrentChapterAudio(),
                        if (settingManager.isOfflineMode() && settingManager.isUseServerDate()) readingAudioDatetime else localDate
                    )
                }
            }, {
                // The second callback applies the server position only when offline mode and
                // server dates are both on, and stamps it with the server's audio date.
                val currentSecAudio = syncData.current_sec_audio
                val currentChapterAudio = syncData.current_chapter_audio
                if (settingManager.isOfflineMode() && settingManager.isUseServerDate()
                    && currentSecAudio != null && currentChapterAudio != null
                ) {
                    updateAudioPosition(
                        bookCurrent.getBookId(),
                        if (settingManager.isSyncReadingPage) currentSecAudio else bookCurrent.getCurrentSecAudio(),
                        if (settingManager.isSyncReadingPage) currentChapterAudio else bookCurrent.getCurrentChapterAudio(),
                        syncData.reading_audio_datetime
                    )
                }
            })
        } else if (bookCurrent.getContentType() == ContentType.BOOK) {
            // For books, a local open date that is missing or unparseable lets any server date
            // win.
            val lastOpenDate = DateUtil.parseDateUs(bookCurrent.getUsingLastOpenDate())
            if (lastOpenDate != null) {
                lastOpenDate.time = lastOpenDate.time + timeOffset
            }
            val readingPdfDate = syncData.reading_pdf_date
            val readingEpubDate = syncData.reading_epub_date
            val currentPagePdf = syncData.current_page_pdf
            val currentPositionEpub = syncData.current_position_epub
            val currentChapterEpub = syncData.current_chapter_epub
            val syncPosition = settingManager.isSyncReadingPage
            val useServerDate = settingManager.isOfflineMode() && settingManager.isUseServerDate()
            // When no alternate file exists or the file choice is already made, only the format in
            // use is checked. Its server date must be later than the local one.
            if (!bookCurrent.isAlterAvailable() || bookCurrent.isUsingAlterHasDecision()) {
                when (ContentFormat.fromValue(bookCurrent.getUsingFileType())) {
                    ContentFormat.EPUB -> {
                        if (readingEpubDate != null && currentPositionEpub != null && currentChapterEpub != null
                            && (lastOpenDate == null || lastOpenDate.before(readingEpubDate))
                        ) {
                            updateReadingPosition(
                                bookCurrent.getBookId(),
                                if (syncPosition) currentPositionEpub else bookCurrent.getCurrentPositionEpub(),
                                if (syncPosition) currentChapterEpub else bookCurrent.getCurrentChapterEpub(),
                                if (useServerDate) readingEpubDate else lastOpenDate
                            )
                        }
                    }
                    ContentFormat.PDF -> {
                        if (readingPdfDate != null && currentPagePdf != null
                            && (lastOpenDate == null || lastOpenDate.before(readingPdfDate))
                        ) {
                            updateLastOpened(
                                bookCurrent.getBookId(),
                                if (syncPosition) currentPagePdf - 1 else bookCurrent.getCurrentPagePdf(),
                                if (useServerDate) readingPdfDate else lastOpenDate
                            )
                        }
                    }
                    else -> {
                    }
                }
            } else {
                // With an undecided alternate, the format read most recently on the server wins,
                // and equal dates pick PDF. For example, EPUB read later than PDF gives EPUB. No
                // local date comparison is made in this branch.
                val fileType = if (readingPdfDate != null && readingEpubDate != null) {
                    if (readingEpubDate.after(readingPdfDate)) ContentFormat.EPUB else ContentFormat.PDF
                } else if (readingEpubDate != null) {
                    ContentFormat.EPUB
                } else if (readingPdfDate != null) {
                    ContentFormat.PDF
                } else {
                    ContentFormat.UNKNOWN
                }
                if (fileType != ContentFormat.UNKNOWN) {
                    if (bookCurrent.isAlterAvailable()) {
                        // getShelfEntry saves this format as the book's file choice, because the
                        // choice is still undecided here.
                        getShelfEntry(bookCurrent.getBookId(), fileType)
                    }
                    if (fileType == ContentFormat.PDF && currentPagePdf != null) {
                        updateLastOpened(
                            bookCurrent.getBookId(),
                            if (syncPosition) currentPagePdf - 1 else bookCurrent.getCurrentPagePdf(),
                            if (useServerDate) readingPdfDate else lastOpenDate
                        )
                    } else if (fileType == ContentFormat.EPUB && currentPositionEpub != null && currentChapterEpub != null) {
                        updateReadingPosition(
                            bookCurrent.getBookId(),
                            if (syncPosition) currentPositionEpub else bookCurrent.getCurrentPositionEpub(),
                            if (syncPosition) currentChapterEpub else bookCurrent.getCurrentChapterEpub(),
                            if (useServerDate) readingEpubDate else lastOpenDate
                        )
                    }
                }
            }
        }
    }

    /**
     * In offline mode every id counts as confirmed without a request. Online, only books the
     * server marks with confirm true and that carry an id are passed to onSuccess.
     */
    fun confirmBooksDeleted(
        token: String = userManager.getUserToken() ?: "",
        bookIds: List<Int>,
        onFail: (String) -> Unit,
        onSuccess: (List<Int>) -> Unit
    ) {
        if (settingManager.isOfflineMode()) {
            onSuccess(bookIds)
            return
        }
        MyBookAPI.confirmBooksDeleted(token, bookIds, { _, message, _ -> onFail(message) }, { books -> onSuccess(books.filter { it.confirm == true }.mapNotNull { it.book_id }) })
    }

    override fun isValidUri(date: String?): Boolean {
        // Null, empty or the text "null", in any case, gives false.
        if (!date.isNullOrEmpty() && !"null".equals(date, ignoreCase = true)) {
            val expiredDate = DateUtil.parseDateUs(date)
            if (expiredDate != null) {
                // A date that parseDateUs accepts is past when no time is left against the server
                // clock; any other string is judged as a bare date by isDatePassed.
                return DateUtil.remainingMillisServer(expiredDate) <= 0L
            }
            return isDatePassed(date)
        }
        return false
    }

    /**
     * Checks in a fixed order. An expired loan fails with a reason chosen by expire type and app
     * constants, and an unknown file type fails. A needed download requires a connection and, on
     * mobile data, may ask to confirm a large download. A missing token fails. Only then is the
     * reader chosen.
     */
    override fun requestOpenBook(
        book: Book,
        skipSizeWarning: Boolean,
        onFail: (OpenBookFailure) -> Unit,
        onRequireAction: (OpenBookAction) -> Unit,
        onSuccess: (BookReaderType) -> Unit
    ) {
        if (isInShelf(book)) {
            val failure = if ("promotion" == book.getExpireType()) {
                PromotionExpired
            } else if (Constants.USE_RENTAL_EXPIRY) {
                RentalExpired
            } else {
                if (Constants.APP_TYPE.contains("library")) LibraryLoanExpired else BorrowExpired
            }
            onFail(failure)
            return
        }
        if (ContentFormat.fromValue(book.getUsingFileType()) == ContentFormat.UNKNOWN) {
            onFail(BookUnavailable)
            return
        }
        // A download is needed when a new edition exists with nothing loaded, when the book's
        // folder is missing under the user's storage folder, or when the shelf copy has no usable
        // opt key.
        val hasNewEdition = book.getHasNewEdition() && book.getLoadedFileCount() <= 0
        val shelfBook = getBookAt(book.getBookId())
        val optKey = shelfBook?.getUsingEncodedOptKey()
        val hasOptKey = optKey != null && "" != optKey && "null" != optKey
        val storageFolder = DocumentFile.fromFile(File(GlobalVariables.getSdcardPath()))
        val userName = userManager.getCurrentUser()?.userName ?: ""
        val userFolder = storageFolder.findFile(userName)
        val isDownloaded = userFolder?.findFile(book.getBookId().toString()) != null
        if (hasNewEdition || !isDownloaded || !hasOptKey) {
            if (!NetworkUtils.isConnected()) {
                onFail(NoConnection)
                return
            }
            // skipSizeWarning skips the ConfirmLargeDownload question, and Wi-Fi never asks it.
            if (NetworkUtils.isMobileData() && !skipSizeWarning && isLargeDownload(book.getBookId())) {
                onRequireAction(ConfirmLargeDownload)
                return
            }
        }
        if (userManager.getUserToken() == null) {
            onFail(NotLoggedIn)
            return
        }
        // A book that is not yet in the map is downloaded first. A negative is_use_alter, stored
        // for new books that have an alternate, then asks the user to choose the file type.
        if (shelfBook == null) {
            downloadBook(
                book.getBookId(),
                4000,
                { message, _ -> onFail(DownloadFailed(message)) },
                { downloadedBook, _, _, _, _ ->
                    if (downloadedBook.isAlterAvailable() && downloadedBook.isUsingAlter() < 0) {
                        onRequireAction(ChooseFileType)
                    } else {
                        onSuccess(getReaderType(downloadedBook))
                    }
                }
            )
        } else if (shelfBook.isAlterAvailable() && shelfBook.isUsingAlter() < 0) {
            // With an undecided alternate, PREFER_EPUB_ALTER opens EPUB directly, unless the file
            // on disk looks like the full book while a sample is expected.
            if (Constants.PREFER_EPUB_ALTER) {
                if (isFileMismatched(book.getBookId())) {
                    onRequireAction(RedownloadRequired)
                } else {
                    onSuccess(EpubReader)
                }
            } else {
                onRequireAction(ChooseFileType)
            }
        } else if (isFileMismatched(book.getBookId())) {
            onRequireAction(RedownloadRequired)
        } else if (shelfBook.isAlterAvailable() && shelfBook.isUsingAlter() == 1) {
            onSuccess(EpubReader)
        } else if (shelfBook.isAlterAvailable() && shelfBook.isUsingAlter() == 0) {
            onSuccess(PdfReader)
        } else {
            onSuccess(getReaderType(shelfBook))
        }
    }

    /**
     * Requests the opt keys of several books in one call, and UserGetMultipleOptkeyHandler
     * receives the answer together with onSuccess. A missing or empty token fails at once.
     */
    fun restoreOptKeys(requestIdList: ArrayList<Int>, onFail: (String) -> Unit, onSuccess: () -> Unit) {
        val user = userManager.getCurrentUser()
        val token = user?.token
        if (token.isNullOrEmpty()) {
            onFail("Token not found")
            return
        }
        MyBookAPI.userGetMultipleOptkey(token, requestIdList, { _, message, _ -> onFail(message) }, UserGetMultipleOptkeyHandler(this, user, onSuccess))
    }

    /**
     * On success the response is saved: a row is inserted if the book is new, and counts, keys and
     * paths are updated. onSuccess then gets the cached Book, the key and paths of the file it
     * uses, and whether it was new. If the book is still missing from the map, neither callback
     * runs.
     */
    override fun downloadBook(
        bookId: Int,
        timeout: Int,
        onFail: (String, String) -> Unit,
        onSuccess: (Book, String, String, String, Boolean) -> Unit
    ) {
        val token = userManager.getUserToken()
        if (token == null) {
            onFail("Token not found", "Token not found")
            return
        }
        MyBookAPI.callBookDownloadStartMeb(
            token,
            bookId,
            timeout,
            { response: BookDownloadStartMebResponse ->
                val status = response.status
                if (status.success) {
                    val isNewBook = saveDownloadResponse(response, bookId)
                    val book = getBookAt(bookId)
                    if (book != null) {
                        val useAlter = book.isUsingAlter() == Book.BOOK_ALTER_TYPE_ALTER
                        // Missing alternate values become empty strings, while the main opt_key is
                        // passed on as it is.
                        val optKey = if (useAlter) response.alter_opt_key ?: "" else response.opt_key
                        val bookPath = if (useAlter) response.alter_book_path ?: "" else response.book_path
                        val bookPathSpare = if (useAlter) {
                            response.alter_book_path_spare ?: ""
                        } else {
                            response.book_path_spare ?: ""
                        }
                        onSuccess(book, optKey, bookPath, bookPathSpare, isNewBook)
                    }
                } else {
                    // A failure status passes both its message and its description; a transport
                    // failure passes its message twice.
                    onFail(status.message, status.description)
                }
            },
            { _, message, _ -> onFail(message, message) }
        )
    }

    /**
     * Blocking variant: it saves a non-null response and notifies map listeners even when the
     * response is null. Without a token it returns an empty response object.
     */
    override fun startDownload(bookId: Int): BookDownloadStartMebSyncResponse {
        val token = userManager.getUserToken()
        if (token != null) {
            val response = MyBookAPI.callBookDownloadStartMebSync(token, bookId, 4000)
            val isNewBook = if (response != null) saveDownloadResponse(response, bookId) else false
            notifyBookMapChanged()
            return BookDownloadStartMebSyncResponse(response, isNewBook)
        }
        return BookDownloadStartMebSyncResponse()
    }

    /**
     * Fetches the server's reading position for one book and applies it when it is newer than the
     * local open date. It then reports the cached PDF page (plus one), EPUB chapter and EPUB
     * position, or three nulls for an unknown book. Any failure is reported with code -3.
     */
    override fun syncReadingPosition(
        bookId: Int,
        onFail: (Int, String) -> Unit,
        onSuccess: (Int?, Int?, Int?) -> Unit
    ) {
        val token = userManager.getUserToken()
        if (token == null) {
            onFail(-3, "Token not found")
            return
        }
        MyBookAPI.userOpenBook(token, bookId, { _, error, _ -> onFail(-3, error) }, { data ->
            if (!hasBook(bookId)) {
                updateBookMapForBookId(bookId)
            }
            val book = getBookAt(bookId)
            val serverDate = DateUtil.parseDateUs(data.server_datetime)
            val readingPdfDate = data.reading_pdf_date?.let { DateUtil.parseDateUs(it) }
            val readingEpubDate = data.reading_epub_date?.let { DateUtil.parseDateUs(it) }
            // Missing server values fall back to the local ones, and the PDF page is raised by one
            // to match the server's numbering.
            val currentPagePdf = data.current_page_pdf ?: book?.let { it.getCurrentPagePdf() + 1 }
            val currentChapterEpub = data.current_chapter_epub ?: book?.getCurrentChapterEpub()
            val currentPositionEpub = data.current_position_epub ?: book?.getCurrentPositionEpub()
            val userName = userManager.getCurrentUser()?.userName
            if (book != null && userName != null) {
                val database = DatabaseManager.getInstance().openDatabase()
                var fileType = ""
                val cursor = database?.rawQuery(
                    "SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;",
                    arrayOf(userName, "" + book.getBookId())
                )
                var localDate: Date? = null
                if (cursor != null) {
                    val dateColumnName: String
                    val fileTypeColumnName: String
                    // The date and file type columns follow the file the book currently uses.
                    if (book.isUsingAlter() == Book.BOOK_ALTER_TYPE_ALTER) {
                        dateColumnName = "last_open_date_alter"
                        fileTypeColumnName = "alter_file_type"
                    } else {
                        dateColumnName = "last_open_date"
                        fileTypeColumnName = "file_type"
                    }
                    cursor.moveToFirst()
                    // When several rows match, the last row's values are the ones kept.
                    while (!cursor.isAfterLast) {
                        localDate = DateUtil.parseDateUs(cursor.getString(cursor.getColumnIndex(dateColumnName)))
                        fileType = cursor.getString(cursor.getColumnIndex(fileTypeColumnName))
                        cursor.moveToNext()
                    }
                    cursor.close()
                }
                DatabaseManager.getInstance().closeDatabase()
                // A missing local date becomes the epoch, which pickNewerDate treats as never
                // opened.
                val lastLocalDate = localDate ?: Date(0L)
                // The two file type strings select a PDF page update or an EPUB position update;
                // any other type changes nothing.
                if ("meb" == fileType && currentPagePdf != null) {
                    val newDate = pickNewerDate(serverDate, readingPdfDate, lastLocalDate)
                    if (newDate != null) {
                        updateLastOpened(bookId, currentPagePdf - 1, newDate)
                    }
                } else if ("mpub" == fileType && currentPositionEpub != null && currentChapterEpub != null) {
                    val newDate = pickNewerDate(serverDate, readingEpubDate, lastLocalDate)
                    if (newDate != null) {
                        updateReadingPosition(bookId, currentPositionEpub, currentChapterEpub, newDate)
                    }
                }
            }
            val updatedBook = getBookAt(bookId)
            if (updatedBook != null) {
                onSuccess(
                    updatedBook.getCurrentPagePdf() + 1,
                    updatedBook.getCurrentChapterEpub(),
                    updatedBook.getCurrentPositionEpub()
                )
            } else {
                onSuccess(null, null, null)
            }
        })
    }

    // The server date is shifted by the difference between server and device clocks before comparing.
    private fun pickNewerDate(serverDate: Date?, remoteDate: Date?, localDate: Date): Date? {
        val now = DateUtil.now()
        if (remoteDate != null && serverDate != null) {
            val offset = serverDate.time - now.time
            if (remoteDate.time > localDate.time + offset) {
                return remoteDate
            }
        } else if (localDate.time == 0L) {
            return now
        }
        return null
    }

    override fun moveBook(
        bookList: List<Book>,
        from: SyncSource,
        to: SyncSource,
        onFail: (String) -> Unit,
        onSuccess: () -> Unit,
        onBookRemoved: (Book) -> Unit
    ) {
        // On success each moved book goes to onBookRemoved before onSuccess is called.
        MoveBookManagerHolder.getMoveBookManager().moveBooks(bookList, from, to) { result ->
            result.fold({ message -> onFail(message) }, { movedBooks ->
                movedBooks.forEach { onBookRemoved(it) }
                onSuccess()
            })
        }
    }

    override fun deleteAllFreeFromMyCloud(onFail: (String) -> Unit, onSuccess: () -> Unit) {
        myCloudManager.deleteAllFreeFromMyCloud { result ->
            result.fold({ failure ->
                if (failure == DeleteFromMyCloudFailure.InvalidToken) {
                    onFail("mebvalidinvalidtoken")
                } else if (failure == DeleteFromMyCloudFailure.ConnectionTimeout) {
                    onFail("Connection timeout")
                } else if (failure is DeleteFromMyCloudFailure.ErrorMessage) {
                    onFail(failure.description)
                }
            }, {
                // After the deletion a normal sync runs, and onSuccess fires whether that sync
                // succeeds or fails.
                sync { syncResult ->
                    syncResult.onSuccess { onSuccess() }.onFail { onSuccess() }
                }
            })
        }
    }

    /**
     * PDF counterpart of updateReadingPosition. It stores the page in current_page and on the
     * cached Book as both its current page and its PDF page. The open date is written only when
     * given, in the alternate column when the book uses its alternate file.
     */
    override fun updateLastOpened(bookId: Int, pageNumber: Int, date: Date?) {
        val book = getBookAt(bookId)
        val user = userManager.getCurrentUser()
        val openDate = if (date != null) DateFormats.getLastOpenDateFormat().format(date) else null
        if (user != null) {
            val database = DbHelper.getDatabase()
            if (database != null) {
                try {
                    if (openDate != null) {
                        val column = if (book != null && book.isUsingAlter() == Book.BOOK_ALTER_TYPE_ALTER) {
                            "last_open_date_alter"
                        } else {
                            "last_open_date"
                        }
                        database.execSQL(
                            "UPDATE mybooks SET current_page = $pageNumber, $column = ? WHERE user_name = ? AND book_id = $bookId;",
                            arrayOf<Any?>(openDate, user.userName)
                        )
                    } else {
                        database.execSQL(
                            "UPDATE mybooks SET current_page = $pageNumber WHERE user_name = ? AND book_id = $bookId;",
                            arrayOf<Any?>(user.userName)
                        )
                    }
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
            }
            DbHelper.close()
        }
        if (book != null) {
            book.setCurrentPage(pageNumber)
            book.setCurrentPagePdf(pageNumber)
            if (openDate != null) {
                book.setUsingLastOpenDate(openDate)
            }
        }
        GlobalVariables.markMyBookUpdated()
    }

    /**
     * Works like updateReadingPosition but also stores pagePosition, which may be null, in
     * current_page_position instead of clearing it.
     */
    override fun updateReadingStatus(bookId: Int, page: Int, chapter: Int, pagePosition: String?, date: Date?) {
        val book = getBookAt(bookId)
        val user = userManager.getCurrentUser()
        val openDate = if (date != null) DateFormats.getLastOpenDateFormat().format(date) else null
        if (user != null) {
            val database = DbHelper.getDatabase()
            if (database != null) {
                if (date != null) {
                    val column = if (book != null && book.isUsingAlter() == Book.BOOK_ALTER_TYPE_ALTER) {
                        "last_open_date_alter"
                    } else {
                        "last_open_date"
                    }
                    try {
                        database.execSQL(
                            "UPDATE mybooks SET current_page = $page, current_chapter = $chapter, current_page_position = ?, $column = ? WHERE user_name = ? AND book_id = $bookId;",
                            arrayOf<Any?>(pagePosition, openDate, user.userName)
                        )
                    } catch (e: SQLException) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        database.execSQL(
                            "UPDATE mybooks SET current_page = $page, current_chapter = $chapter, current_page_position = ? WHERE user_name = ? AND book_id = $bookId;",
                            arrayOf<Any?>(pagePosition, user.userName)
                        )
                    } catch (e: SQLException) {
                        e.printStackTrace()
                    }
                }
            }
            DbHelper.close()
        }
        if (book != null) {
            book.setCurrentPage(page)
            book.setCurrentPositionEpub(page)
            book.setCurrentChapterEpub(chapter)
            if (openDate != null) {
                book.setUsingLastOpenDate(openDate)
            }
        }
        GlobalVariables.markMyBookUpdated()
    }

    /**
     * Audio positions are saved through AudioBookmarkManager, not the mybooks table. A null date
     * stamps the current time, both save callbacks are empty, and nothing happens without a
     * signed-in user.
     */
    private fun updateAudioPosition(bookId: Int, currentSec: Int, currentChapter: Int, date: Date?) {
        val user = userManager.getCurrentUser()
        if (user != null) {
            val bookmarkManager = AudioBookmarkManager(GlobalVariables.getGlobalContext())
            val userName = user.userName
            val token = user.token
            val openDate = date ?: DateUtil.now()
            bookmarkManager.saveAudioPosition(userName, token, bookId, currentChapter, currentSec, openDate.time, { }, { })
        }
    }

    /**
     * Returns ALTER when targetFileType is the book's alternate format and MAIN otherwise. It
     * returns NONE when the alternate type is unknown or the book is missing even after its row is
     * reloaded. For example, an EPUB alternate with target EPUB gives ALTER. Unless the decided
     * choice already uses the target format, the result is saved through setShelfEntry.
     */
    override fun getShelfEntry(bookId: Int, targetFileType: ContentFormat): AlterType {
        var book = getBookAt(bookId)
        if (book == null) {
            updateBookMapForBookId(bookId)
            book = getBookAt(bookId)
        }
        if (book != null) {
            val alterFileType = book.getAlterFileType()?.let { ContentFormat.fromValue(it) }
            if (alterFileType == ContentFormat.UNKNOWN) {
                return AlterType.NONE
            }
            val alterType = if (alterFileType == targetFileType) AlterType.ALTER else AlterType.MAIN
            if (book.isUsingAlterHasDecision()) {
                val usingFileType = book.getUsingFileType()?.let { ContentFormat.fromValue(it) }
                if (usingFileType == targetFileType) {
                    return alterType
                }
            }
            setShelfEntry(bookId, alterType)
            return alterType
        }
        return AlterType.NONE
    }

    /**
     * Records the file choice on the cached Book and in the row. The current page is re-read from
     * the position kept for the newly used format (PDF page, EPUB position or audio bookmark), so
     * it follows the switch.
     */
    override fun setShelfEntry(bookId: Int, usingAlterType: AlterType) {
        val book = getBookAt(bookId)
        if (book != null) {
            book.setUsingAlter(usingAlterType.value)
            val currentPage = when (ContentFormat.fromValue(book.getUsingFileType())) {
                ContentFormat.PDF -> book.getCurrentPagePdf()
                ContentFormat.EPUB -> book.getCurrentPositionEpub()
                ContentFormat.AUDIO -> {
                    val user = userManager.getCurrentUser()
                    if (user != null) {
                        loadAudioPosition(book, user)
                    }
                    book.getCurrentPage()
                }
                ContentFormat.UNKNOWN -> book.getCurrentPage()
            }
            book.setCurrentPage(currentPage)
        }
        // The row is updated even when the book is not in the map. In that case, and for audio or
        // unknown formats, only is_use_alter is written.
        DbHelper.withDatabase {
            val userName = userManager.getCurrentUser()?.userName ?: ""
            try {
                val fileType = if (book != null) ContentFormat.fromValue(book.getUsingFileType()) else null
                val sql: String
                val args: List<Any>
                if (fileType != null && (fileType == ContentFormat.PDF || fileType == ContentFormat.EPUB)) {
                    sql = "UPDATE mybooks SET is_use_alter = ?, current_page = ? WHERE user_name = ? AND book_id = ?;"
                    args = listOf(usingAlterType.value, book!!.getCurrentPage(), userName, bookId.toString())
                } else {
                    sql = "UPDATE mybooks SET is_use_alter = ? WHERE user_name = ? AND book_id = ?;"
                    args = listOf(usingAlterType.value, userName, bookId.toString())
                }
                GlobalVariables.logDebug("setShelfEntry execSQL $sql with $args")
                execSQL(sql, args.toTypedArray())
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the MD5 hex of user name, book id, expiry date and sample flag together with the
     * constant salt and suffix; a null date enters as the text "null". The loaders compare it with
     * the stored valid_through_validation, and a row that does not match loses its expiry date.
     */
    internal fun getBorrowValidationHash(bookId: Int, borrowExpiredDate: String?, isSample: Int): String {
        val userName = userManager.getCurrentUser()?.userName ?: ""
        val source = "$userName${Constants.HASH_SALT}$bookId$borrowExpiredDate$isSample${Constants.HASH_SUFFIX}"
        val md5 = MD5()
        try {
            md5.Update(source, null)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return md5.asHex()
    }

    /**
     * Builds a fresh map from every mybooks row of the user. The default user is the current one,
     * and null comes back when that user is unassigned or nobody is signed in. Each row also feeds
     * thumbnailPaths and, when inactive, inactiveBooks.
     */
    fun loadBookMap(
        user: UserInfo? = userManager.getCurrentUser()?.takeUnless { it.isUnassigned() }
    ): ConcurrentHashMap<Int, Book>? {
        if (user == null) {
            return null
        }
        val map = ConcurrentHashMap<Int, Book>()
        val database = DatabaseManager.getInstance().openDatabase()!!
        val cursor = database.rawQuery("SELECT * FROM mybooks WHERE user_name = ?", arrayOf(user.userName))
        if (cursor.moveToFirst()) {
            GlobalVariables.logTagged("Check", "loadBookMapFromDB total book in database " + cursor.count)
            while (!cursor.isAfterLast) {
                val book = Book(cursor.getInt(cursor.getColumnIndex("book_id")))
                book.setBookEdition(cursor.getInt(cursor.getColumnIndex("book_edition")))
                book.setBookName(cursor.getString(cursor.getColumnIndex("book_name")))
                book.setAuthor(cursor.getString(cursor.getColumnIndex("author")))
                book.setPublisherId(cursor.getInt(cursor.getColumnIndex("publisher_id")))
                book.setPublisherName(cursor.getString(cursor.getColumnIndex("publisher_name")))
                book.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")))
                book.setCategoryName(cursor.getString(cursor.getColumnIndex("category_name")))
                book.setSynopsis(cursor.getString(cursor.getColumnIndex("category_name")))
                book.setThumbnailId(cursor.getInt(cursor.getColumnIndex("thumbnail_id")))
                book.setIsSample(cursor.getInt(cursor.getColumnIndex("is_sample")) == 1)
                book.setEncodedBookFileName(cursor.getString(cursor.getColumnIndex("enc_book_filename")))
                book.setBookFileSize(cursor.getInt(cursor.getColumnIndex("book_filesize")))
                book.setSampleFileSize(cursor.getInt(cursor.getColumnIndex("sample_filesize")))
                book.setBuyDate(cursor.getString(cursor.getColumnIndex("buy_date")))
                book.setPageCount(cursor.getInt(cursor.getColumnIndex("page_count")))
                book.setLoadedPageCount(cursor.getInt(cursor.getColumnIndex("loaded_page_count")))
                book.setEncodedPageLoaded(cursor.getString(cursor.getColumnIndex("enc_page_loaded")))
                book.setEncodedOptKey(cursor.getString(cursor.getColumnIndex("enc_optkey")))
                book.setEncodedOptKeyAlter(cursor.getString(cursor.getColumnIndex("alter_enc_optkey")))
                book.setCurrentPage(cursor.getInt(cursor.getColumnIndex("current_page")))
                book.setIsActive(cursor.getInt(cursor.getColumnIndex("is_active")) == 1)
                book.setHasNewEdition(cursor.getInt(cursor.getColumnIndex("has_new_edition")) == 1)
                book.setIsNew(cursor.getInt(cursor.getColumnIndex("is_new")) == 1)
                book.setDownloadDate(cursor.getString(cursor.getColumnIndex("download_date")))
                book.setLastOpenDate(cursor.getString(cursor.getColumnIndex("last_open_date")))
                book.setLocalBuyDate(cursor.getString(cursor.getColumnIndex("local_buy_date")))
                book.setPackSize(cursor.getInt(cursor.getColumnIndex("pack_size")))
                book.setHasStruct(cursor.getInt(cursor.getColumnIndex("has_struct")) == 1)
                book.setFileType(cursor.getString(cursor.getColumnIndex("file_type")))
                book.setPdfPageStartOffset(cursor.getInt(cursor.getColumnIndex("pdf_start")))
                book.setPdfPageEndOffset(cursor.getInt(cursor.getColumnIndex("pdf_end")))
                book.setCollectionId(cursor.getInt(cursor.getColumnIndex("collection_id")))
                book.setRelatedBook(cursor.getString(cursor.getColumnIndex("related_book")))
                book.setRelatedScore(cursor.getString(cursor.getColumnIndex("related_score")))
                book.setSubsId(cursor.getInt(cursor.getColumnIndex("subs_id")))
                book.setSubsName(cursor.getString(cursor.getColumnIndex("subs_name")))
                book.setBookIdOffset(cursor.getInt(cursor.getColumnIndex("book_id_offset")))
                book.setReadingDirection(ReadingDirection.fromTypeValue(cursor.getInt(cursor.getColumnIndex("invert_read_direction"))))
                book.setIsAlterAvailable(cursor.getInt(cursor.getColumnIndex("alter_is_available")) == 1)
                book.setAlterFileType(cursor.getString(cursor.getColumnIndex("alter_file_type")))
                book.setAlterBookFileSize(cursor.getInt(cursor.getColumnIndex("alter_book_file_size")))
                book.setAlterSampleFileSize(cursor.getInt(cursor.getColumnIndex("alter_sample_file_size")))
                book.setAlterBookEdition(cursor.getInt(cursor.getColumnIndex("alter_book_edition")))
                book.setAlterPackSize(cursor.getInt(cursor.getColumnIndex("alter_pack_size")))
                book.setAlterPageCount(cursor.getInt(cursor.getColumnIndex("alter_page_count")))
                book.setUsingAlter(cursor.getInt(cursor.getColumnIndex("is_use_alter")))
                book.setLastOpenDateAlter(cursor.getString(cursor.getColumnIndex("last_open_date_alter")))
                book.setTocversion(cursor.getInt(cursor.getColumnIndex("toc_ver")))
                book.setSeriesId(cursor.getInt(cursor.getColumnIndex("series_id")))
                book.setSeriesName(cursor.getString(cursor.getColumnIndex("series_name")))
                book.setSeriesIssueId(cursor.getInt(cursor.getColumnIndex("series_issue_id")))
                book.setExpireType(cursor.getString(cursor.getColumnIndex("expire_type")))
                book.setParentPackageBookId(cursor.getInt(cursor.getColumnIndex("parent_package_book_id")))
                book.setAllowCaptureCode(cursor.getString(cursor.getColumnIndex("allow_capture_code")))
                val toc = cursor.getString(cursor.getColumnIndex("toc"))
                // A toc that is empty or the text "null", in any case, leaves the book without a
                // table of contents.
                if (!toc.isNullOrEmpty() && !"null".equals(toc, ignoreCase = true)) {
                    book.setToc(TableOfContents(toc))
                } else {
                    book.setToc(null)
                }
                book.setThumbnailPath(cursor.getString(cursor.getColumnIndex("book_thumbnail_path")))
                val thumbnailPath = book.getThumbnailPath()
                if (thumbnailPath != null && "null" != thumbnailPath && "" != thumbnailPath) {
                    thumbnailPaths[book.getBookId()] = thumbnailPath
                }
                val borrowExpiredDate = cursor.getString(cursor.getColumnIndex("valid_through_date"))
                val validThroughValidation = cursor.getString(cursor.getColumnIndex("valid_through_validation"))
                val bookId = cursor.getInt(cursor.getColumnIndex("book_id"))
                val isSample = cursor.getInt(cursor.getColumnIndex("is_sample"))
                // A row whose hash does not match loses both its expiry date and its hash here.
                // updateBookMapForBookId instead keeps the hash and sets an epoch date.
                if (getBorrowValidationHash(bookId, borrowExpiredDate, isSample) == validThroughValidation) {
                    book.setBorrowExpiredDate(cursor.getString(cursor.getColumnIndex("valid_through_date")))
                    book.setValidThroughValidation(validThroughValidation)
                } else {
                    book.setBorrowExpiredDate(null)
                    book.setValidThroughValidation(null)
                }
                // The EPUB position starts as current_page; the when below then sets the field the
                // format in use needs.
                book.setCurrentPositionEpub(cursor.getInt(cursor.getColumnIndex("current_page")))
                book.setCurrentChapterEpub(cursor.getInt(cursor.getColumnIndex("current_chapter")))
                book.setChapterCountEpub(cursor.getInt(cursor.getColumnIndex("epub_chapter_count")))
                book.setAudioChapterList(cursor.getString(cursor.getColumnIndex("audio_chapter_list")))
                val fileType = ContentFormat.fromValue(book.getUsingFileType())
                // Anything that is not audio is treated as a book.
                book.setContentType(if (fileType == ContentFormat.AUDIO) ContentType.AUDIO else ContentType.BOOK)
                when (fileType) {
                    ContentFormat.PDF -> book.setCurrentPagePdf(book.getCurrentPage())
                    ContentFormat.EPUB -> book.setCurrentPositionEpub(book.getCurrentPage())
                    // Audio books take their position from the local bookmark, not from the row.
                    ContentFormat.AUDIO -> loadAudioPosition(book, user)
                    ContentFormat.UNKNOWN -> GlobalVariables.logWarning("loadBookMap found UNKNOWN file type")
                    else -> {
                    }
                }
                map[book.getBookId()] = book
                if (!book.getIsActive()) {
                    inactiveBooks.add(book)
                }
                cursor.moveToNext()
            }
        }
        cursor.close()
        DatabaseManager.getInstance().closeDatabase()
        return map
    }

    /**
     * Reloads one row into the map. An existing Book is updated in place; otherwise a new one is
     * created and stored. A missing row changes nothing but still notifies, and without a
     * signed-in user the method returns before doing anything.
     */
    override fun updateBookMapForBookId(
        bookId: Int,
        onNewBookFound: (Book) -> Unit,
        onUpdatedBookFound: (Book) -> Unit
    ) {
        val user = userManager.getCurrentUser() ?: return
        val database = DatabaseManager.getInstance().openDatabase()!!
        val cursor = database.rawQuery(
            "SELECT * FROM mybooks WHERE user_name = ? and book_id = ?",
            arrayOf(user.userName, "" + bookId)
        )
        if (cursor.moveToFirst()) {
            var book = getBookAt(bookId)
            val isNewBook: Boolean
            if (book != null) {
                isNewBook = false
            } else {
                book = Book(bookId)
                isNewBook = true
            }
            book.setBookEdition(cursor.getInt(cursor.getColumnIndex("book_edition")))
            book.setBookName(cursor.getString(cursor.getColumnIndex("book_name")))
            book.setAuthor(cursor.getString(cursor.getColumnIndex("author")))
            book.setPublisherId(cursor.getInt(cursor.getColumnIndex("publisher_id")))
            book.setPublisherName(cursor.getString(cursor.getColumnIndex("publisher_name")))
            book.setCategoryId(cursor.getInt(cursor.getColumnIndex("category_id")))
            book.setCategoryName(cursor.getString(cursor.getColumnIndex("category_name")))
            book.setSynopsis(cursor.getString(cursor.getColumnIndex("category_name")))
            book.setThumbnailId(cursor.getInt(cursor.getColumnIndex("thumbnail_id")))
            book.setIsSample(cursor.getInt(cursor.getColumnIndex("is_sample")) == 1)
            book.setEncodedBookFileName(cursor.getString(cursor.getColumnIndex("enc_book_filename")))
            book.setBookFileSize(cursor.getInt(cursor.getColumnIndex("book_filesize")))
            book.setSampleFileSize(cursor.getInt(cursor.getColumnIndex("sample_filesize")))
            book.setBuyDate(cursor.getString(cursor.getColumnIndex("buy_date")))
            book.setPageCount(cursor.getInt(cursor.getColumnIndex("page_count")))
            book.setLoadedPageCount(cursor.getInt(cursor.getColumnIndex("loaded_page_count")))
            book.setEncodedPageLoaded(cursor.getString(cursor.getColumnIndex("enc_page_loaded")))
            book.setEncodedOptKey(cursor.getString(cursor.getColumnIndex("enc_optkey")))
            book.setEncodedOptKeyAlter(cursor.getString(cursor.getColumnIndex("alter_enc_optkey")))
            book.setCurrentPage(cursor.getInt(cursor.getColumnIndex("current_page")))
            book.setIsActive(cursor.getInt(cursor.getColumnIndex("is_active")) == 1)
            book.setHasNewEdition(cursor.getInt(cursor.getColumnIndex("has_new_edition")) == 1)
            book.setIsNew(cursor.getInt(cursor.getColumnIndex("is_new")) == 1)
            book.setDownloadDate(cursor.getString(cursor.getColumnIndex("download_date")))
            book.setLastOpenDate(cursor.getString(cursor.getColumnIndex("last_open_date")))
            book.setLocalBuyDate(cursor.getString(cursor.getColumnIndex("local_buy_date")))
            book.setPackSize(cursor.getInt(cursor.getColumnIndex("pack_size")))
            book.setHasStruct(cursor.getInt(cursor.getColumnIndex("has_struct")) == 1)
            book.setFileType(cursor.getString(cursor.getColumnIndex("file_type")))
            book.setPdfPageStartOffset(cursor.getInt(cursor.getColumnIndex("pdf_start")))
            book.setPdfPageEndOffset(cursor.getInt(cursor.getColumnIndex("pdf_end")))
            book.setCollectionId(cursor.getInt(cursor.getColumnIndex("collection_id")))
            book.setRelatedBook(cursor.getString(cursor.getColumnIndex("related_book")))
            book.setRelatedScore(cursor.getString(cursor.getColumnIndex("related_score")))
            book.setSubsId(cursor.getInt(cursor.getColumnIndex("subs_id")))
            book.setSubsName(cursor.getString(cursor.getColumnIndex("subs_name")))
            book.setBookIdOffset(cursor.getInt(cursor.getColumnIndex("book_id_offset")))
            book.setReadingDirection(ReadingDirection.fromTypeValue(cursor.getInt(cursor.getColumnIndex("invert_read_direction"))))
            book.setIsAlterAvailable(cursor.getInt(cursor.getColumnIndex("alter_is_available")) == 1)
            book.setAlterFileType(cursor.getString(cursor.getColumnIndex("alter_file_type")))
            book.setAlterBookFileSize(cursor.getInt(cursor.getColumnIndex("alter_book_file_size")))
            book.setAlterSampleFileSize(cursor.getInt(cursor.getColumnIndex("alter_sample_file_size")))
            book.setAlterBookEdition(cursor.getInt(cursor.getColumnIndex("alter_book_edition")))
            book.setAlterPackSize(cursor.getInt(cursor.getColumnIndex("alter_pack_size")))
            book.setAlterPageCount(cursor.getInt(cursor.getColumnIndex("alter_page_count")))
            book.setUsingAlter(cursor.getInt(cursor.getColumnIndex("is_use_alter")))
            book.setLastOpenDateAlter(cursor.getString(cursor.getColumnIndex("last_open_date_alter")))
            book.setTocversion(cursor.getInt(cursor.getColumnIndex("toc_ver")))
            book.setSeriesId(cursor.getInt(cursor.getColumnIndex("series_id")))
            book.setSeriesName(cursor.getString(cursor.getColumnIndex("series_name")))
            book.setSeriesIssueId(cursor.getInt(cursor.getColumnIndex("series_issue_id")))
            book.setExpireType(cursor.getString(cursor.getColumnIndex("expire_type")))
            book.setParentPackageBookId(cursor.getInt(cursor.getColumnIndex("parent_package_book_id")))
            val toc = cursor.getString(cursor.getColumnIndex("toc"))
            if ("" != cursor.getString(cursor.getColumnIndex("toc")) && toc != null
                && !"null".equals(toc, ignoreCase = true)
            ) {
                book.setToc(TableOfContents(cursor.getString(cursor.getColumnIndex("toc"))))
            } else {
                book.setToc(null)
            }
            book.setThumbnailPath(cursor.getString(cursor.getColumnIndex("book_thumbnail_path")))
            val thumbnailPath = book.getThumbnailPath()
            if (thumbnailPath != null && "null" != thumbnailPath && "" != thumbnailPath) {
                thumbnailPaths[book.getBookId()] = thumbnailPath
            }
            val borrowExpiredDate = cursor.getString(cursor.getColumnIndex("valid_through_date"))
            val validThroughValidation = cursor.getString(cursor.getColumnIndex("valid_through_validation"))
            val isSample = cursor.getInt(cursor.getColumnIndex("is_sample"))
            val validationHash = getBorrowValidationHash(bookId, borrowExpiredDate, isSample)
            book.setValidThroughValidation(validThroughValidation)
            if (validationHash == validThroughValidation) {
                book.setBorrowExpiredDate(cursor.getString(cursor.getColumnIndex("valid_through_date")))
            } else {
                // With a mismatched hash the stored hash is kept but the expiry becomes the epoch.
                // isValidUri then sees it as past, so requestOpenBook reports an expired loan.
                book.setBorrowExpiredDate("1970-01-01 00:00:00")
            }
            book.setCurrentChapterEpub(cursor.getInt(cursor.getColumnIndex("current_chapter")))
            book.setChapterCountEpub(cursor.getInt(cursor.getColumnIndex("epub_chapter_count")))
            book.setAudioChapterList(cursor.getString(cursor.getColumnIndex("audio_chapter_list")))
            val fileType = ContentFormat.fromValue(book.getUsingFileType())
            book.setContentType(if (fileType == ContentFormat.AUDIO) ContentType.AUDIO else ContentType.BOOK)
            when (fileType) {
                ContentFormat.PDF -> book.setCurrentPagePdf(book.getCurrentPage())
                ContentFormat.EPUB -> book.setCurrentPositionEpub(book.getCurrentPage())
                ContentFormat.AUDIO -> loadAudioPosition(book, user)
                ContentFormat.UNKNOWN -> GlobalVariables.logWarning("updateBookMapForBookId found UNKNOWN file type")
                else -> {
                }
            }
            // Only a new Book is put; an existing one was already edited in place.
            // onUpdatedBookFound runs for new books too, after onNewBookFound.
            if (isNewBook) {
                putBook(book)
                onNewBookFound(book)
            }
            onUpdatedBookFound(book)
        }
        cursor.close()
        DatabaseManager.getInstance().closeDatabase()
        notifyBookMapChanged()
    }

    /**
     * Copies the local audio bookmark into the Book: the seconds also become the current page, and
     * the play time becomes the last open date. Nothing changes without a bookmark.
     */
    fun loadAudioPosition(book: Book, user: UserInfo) {
        val bookmarkManager = AudioBookmarkManager(GlobalVariables.getGlobalContext())
        val userName = user.userName
        val bookmark = bookmarkManager.getLocalPosition(userName, book.getBookId())
        if (bookmark != null) {
            book.setCurrentPage(bookmark.currentSec)
            book.setCurrentSecAudio(bookmark.currentSec)
            book.setCurrentChapterAudio(bookmark.currentChapter)
            val lastPlayTime = bookmark.lastPlayTime
            book.setUsingLastOpenDate(DateUtil.formatDateTimeUs(Date(lastPlayTime)))
        }
    }

    /**
     * For each id it deletes the folder, thumbnail and map entry, then posts one BooksRemovedEvent
     * for all ids and deletes the rows in one statement. Null or empty input does nothing.
     */
    internal fun removeBooks(bookIds: List<Int>?, onBookRemoved: (Book?) -> Unit) {
        if (bookIds.isNullOrEmpty()) {
            return
        }
        for (bookId in bookIds) {
            removeBookFolder(bookId)
            deleteThumbnailFile(bookId)
            removeBook(bookId, onBookRemoved)
        }
        postBus(BooksRemovedEvent(bookIds))
        val userName = userManager.getCurrentUser()?.userName
        if (userName != null) {
            // The ids are Ints joined with commas; for example, [3, 7] gives IN (3, 7), and only
            // the user name is bound.
            val sql = "DELETE FROM mybooks WHERE user_name = ? AND book_id IN (" + bookIds.joinToString() + ");"
            GlobalVariables.logTaggedDebug("Check", "sql $sql")
            DbHelper.withDatabase {
                try {
                    execSQL(sql, arrayOf<Any?>(userName))
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun removeBook(bookId: Int, onBookRemoved: (Book?) -> Unit) {
        onBookRemoved(removeBookAndNotify(bookId))
    }

    /**
     * Collects the non-null borrow expiry dates of the page's shelf books in order and checks them
     * against the page's verify code.
     */
    fun verifySyncData(data: SyncMyBooksIncremental2.Data): Boolean {
        val serverVerifyCode = data.server_verifycode
        val serverDatetime = data.server_datetime
        val booksInShelf = data.books_in_shelf ?: emptyList()
        val expiredDates = ArrayList<String>()
        for (syncBook in booksInShelf) {
            val borrowExpiredDate = syncBook.borrow_expired_date
            if (borrowExpiredDate != null) {
                expiredDates.add(borrowExpiredDate)
            }
        }
        return checkVerifyCode(serverVerifyCode, serverDatetime, expiredDates)
    }

    /**
     * Fails with no signed-in user, passes when the page has no verify code, and fails when a code
     * comes without a server time. Otherwise the MD5 hex over server id, salts, server time and
     * the concatenated dates must equal the code.
     */
    fun checkVerifyCode(verifyCode: String?, serverDatetime: String?, bookExpireDateList: List<String>?): Boolean {
        val user = userManager.getCurrentUser() ?: return false
        if (verifyCode == null) {
            return true
        }
        if (serverDatetime == null) {
            return false
        }
        val builder = StringBuilder()
        if (bookExpireDateList != null) {
            try {
                for (expireDate in bookExpireDateList) {
                    // Empty dates and the text "null" are skipped, so they do not change the hash.
                    if ("" != expireDate && !"null".equals(expireDate, ignoreCase = true)) {
                        builder.append(expireDate)
                    }
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return false
            } catch (e: JSONException) {
                e.printStackTrace()
                return false
            }
        }
        val source = "${user.serverId}${Constants.HASH_SALT}${serverDatetime}SALT_PLACEHOLDER$builder"
        val md5 = MD5()
        try {
            md5.Update(source, null)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val localCode = md5.asHex()
        GlobalVariables.logDebug(
            "checkVerifyCode bookExpireDateList.size " + bookExpireDateList?.size +
                " local '" + localCode + "' server '" + verifyCode + '\''
        )
        return localCode == verifyCode
    }

    /**
     * Stores a download answer and returns whether the book was new; the result is also false when
     * there is no user or no database. The public IP details go on the user. A new book gets a
     * full row and a map entry. Every answer updates page counts, encrypted keys, audio chapters,
     * chapter count, download date and the user's IP columns.
     */
    private fun saveDownloadResponse(response: BookDownloadStartMebResponse, bookId: Int): Boolean {
        val user = userManager.getCurrentUser() ?: return false
        user.setPublicIpAddress(response.public_ip_address)
        user.setPublicIpCaptureDatetime(response.server_datetime)
        // The audio chapter list is stored as JSON text and is null when the response has none.
        val audioChapterList = response.audio_chapter_list?.let { JsonUtil.toJson(it) }
        val encodedOptKey = encryptOptKey(response.opt_key, user)
        val encodedOptKeyAlter = response.alter_opt_key?.let { encryptOptKey(it, user) }
        val database = DatabaseManager.getInstance().openDatabase()
        var isNewBook = false
        if (database != null) {
            try {
                if (!hasBook(bookId)) {
                    isNewBook = true
                    val book = Book(bookId, response)
                    book.setIsActive(true)
                    // The local buy date is set only when server dates are not in use.
                    if (!settingManager.isUseServerDate()) {
                        book.setLocalBuyDate(DateUtil.formatDate(Calendar.getInstance().time))
                    }
                    // is_use_alter is stored as -1 when an alternate file exists and 0 otherwise;
                    // requestOpenBook reads a negative value as a choice still to be made.
                    database.execSQL(
                        "INSERT INTO mybooks (user_name,book_id,book_edition,book_name,author,publisher_id,publisher_name,category_id,category_name,is_sample,book_filesize,page_count,sample_filesize,buy_date,local_buy_date,pack_size,file_type,has_struct,related_book,related_score,subs_id,subs_name,book_id_offset,invert_read_direction,current_page,valid_through_date, valid_through_validation,book_thumbnail_path,alter_is_available,is_use_alter,alter_file_type,alter_book_file_size,alter_sample_file_size,alter_book_edition,alter_pack_size,alter_page_count,toc_ver,series_id,series_name,series_issue_id,allow_capture_code,pdf_start,pdf_end,parent_package_book_id,expire_type,audio_chapter_list,is_active,epub_chapter_count) VALUES (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?, ?,?,?, ?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?, ?,?,?)",
                        arrayOf<Any?>(
                            user.userName,
                            book.getBookId(),
                            book.getBookEdition(),
                            book.getBookName(),
                            book.getAuthor(),
                            book.getPublisherId(),
                            book.getPublisherName(),
                            book.getCategoryId(),
                            book.getCategoryName(),
                            book.getIsSample(),
                            book.getBookFileSize(),
                            book.getPageCount(),
                            book.getSampleFileSize(),
                            book.getBuyDate(),
                            book.getLocalBuyDate(),
                            book.getPackSize(),
                            book.getFileType(),
                            book.isHasStruct(),
                            book.getRelatedBook(),
                            book.getRelatedScore(),
                            book.getSubsId(),
                            book.getSubsName(),
                            book.getBookIdOffset(),
                            book.getReadingDirection().type,
                            book.getCurrentPage(),
                            book.getBorrowExpiredDate(),
                            book.getValidThroughValidation(),
                            if (book.getThumbnailPath() == null) "" else book.getThumbnailPath(),
                            if (book.isAlterAvailable()) 1 else 0,
                            if (book.isAlterAvailable()) -1 else 0,
                            book.getAlterFileType(),
                            book.getAlterBookFileSize(),
                            book.getAlterSampleFileSize(),
                            book.getAlterBookEdition(),
                            book.getAlterPackSize(),
                            book.getAlterPageCount(),
                            book.getTocversion(),
                            book.getSeriesId(),
                            book.getSeriesName(),
                            book.getSeriesIssueId(),
                            book.getAllowCaptureCode(),
                            book.getPdfPageStartOffset(),
                            book.getPdfPageEndOffset(),
                            book.getParentPackageBookId(),
                            book.getExpireType(),
                            book.getAudioChapterList(),
                            if (book.getIsActive()) 1 else 0,
                            book.getChapterCountEpub()
                        )
                    )
                    putBook(book)
                    isNewBook = true
                } else {
                    isNewBook = false
                }
                val downloadDate = DateUtil.formatDateTimeUs(DateUtil.now())
                // Keys are bound with toString, so a null key is written as the text "null", which
                // the opt key checks treat as missing.
                database.execSQL(
                    "UPDATE mybooks SET page_count = ${response.page_count}, alter_page_count = ${response.alter_page_count}, enc_optkey = ?, alter_enc_optkey = ?, audio_chapter_list = ?, epub_chapter_count = ?, download_date = ? WHERE user_name = ? AND book_id = $bookId;",
                    arrayOf<Any?>(
                        encodedOptKey.toString(),
                        encodedOptKeyAlter.toString(),
                        audioChapterList.toString(),
                        (response.epub_chapter_count ?: 0).toString(),
                        downloadDate,
                        user.userName
                    )
                )
                database.execSQL(
                    "UPDATE users SET public_ip_address = ?, public_ip_capture_datetime = ? WHERE user_name = ?;",
                    arrayOf<Any?>(
                        response.public_ip_address ?: "",
                        response.server_datetime ?: "",
                        user.userName
                    )
                )
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        } else {
            isNewBook = false
        }
        DatabaseManager.getInstance().closeDatabase()
        // The cached Book gets the same values, with the book path of the file it currently uses.
        val book = getBookAt(bookId)
        if (book != null) {
            book.setPageCount(response.page_count)
            book.setAlterPageCount(response.alter_page_count)
            book.setEncodedOptKey(encodedOptKey)
            book.setEncodedOptKeyAlter(encodedOptKeyAlter)
            book.setBookPath(
                if (book.isUsingAlter() == Book.BOOK_ALTER_TYPE_ALTER) response.alter_book_path else response.book_path
            )
            book.setAudioChapterList(audioChapterList)
            book.setChapterCountEpub(response.epub_chapter_count ?: 0)
        }
        return isNewBook
    }

    /**
     * Encrypts the user name, server id and key through AesCrypto.encryptToHex together with the
     * device id, giving hex. An empty key, the text "null" or a failed encryption gives null.
     */
    internal fun encryptOptKey(optKey: String, user: UserInfo): String? {
        if ("" != optKey && "null" != optKey) {
            val deviceId = GlobalVariables.getDeviceId(GlobalVariables.getGlobalContext()).toString()
            val source = "${user.userName}${user.serverId}$optKey"
            try {
                return AesCrypto.encryptToHex(deviceId, source)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Percent read for the format in use. The result is -1 for an unknown format or when no page,
     * chapter or duration data exists.
     */
    override fun getProgress(book: Book): Double {
        val fileType = ContentFormat.fromValue(book.getUsingFileType())
        return when (fileType) {
            ContentFormat.PDF -> {
                val readingDirection = book.getReadingDirection()
                getPdfProgress(book.getCurrentPagePdf(), book.getUsingPageCount(), readingDirection)
            }
            ContentFormat.EPUB -> getEpubProgress(
                book.getCurrentPositionEpub(),
                book.getCurrentChapterEpub(),
                book.getChapterCountEpub()
            )
            ContentFormat.AUDIO -> getAudioProgress(
                book.getCurrentSecAudio(),
                book.getCurrentChapterAudio(),
                book.getAudioBookChapters() ?: emptyList()
            )
            else -> -1.0
        }
    }

    /**
     * Pages are zero-based. With 200 pages read left to right, page 99 gives (99 + 1) × 100 / 200
     * = 50%, and page 0 gives 0. Inverted reading starts at the last page, so page 199 gives 0 and
     * page 100 gives (200 − 100) × 100 / 200 = 50%.
     */
    fun getPdfProgress(page: Int, pageCount: Int, direction: ReadingDirection): Double {
        if (pageCount <= 0) {
            return -1.0
        }
        if (direction == ReadingDirection.INVERT) {
            if (page == pageCount - 1) {
                return 0.0
            }
            return (pageCount - page).toDouble() * 100.0 / pageCount.toDouble()
        }
        if (page == 0) {
            return 0.0
        }
        return (page + 1).toDouble() * 100.0 / pageCount.toDouble()
    }

    /**
     * Whole chapters give chapter / count percent, and position adds a share of one chapter
     * measured in parts of 10000. For example, chapter 2 of 10 at position 5000 gives 20 + 5 =
     * 25%.
     */
    fun getEpubProgress(position: Int, chapter: Int, chapterCount: Int): Double {
        if (chapterCount <= 0) {
            return -1.0
        }
        return chapter.toDouble() * 100.0 / chapterCount.toDouble() +
            position.toDouble() * 100.0 / chapterCount.toDouble() / 10000.0
    }

    /**
     * Sorts the chapters by sequence_no and takes the current chapter's 1-based rank among them.
     * The durations of chapters whose sequence_no is below that rank are added to currentSec. For
     * example, durations 100, 200 and 300 with sequence_no 1 to 3, second chapter, 50 s in: (100 +
     * 50) / 600 = 25%. An unknown chapter id gives rank 0, so only currentSec counts.
     */
    fun getAudioProgress(
        currentSec: Int,
        chapterId: Int,
        chapters: List<AudioChapterListBookDownloadStartMebResponse>
    ): Double {
        if (chapters.isEmpty()) {
            return -1.0
        }
        val sortedChapters = chapters.sortedWith(compareBy { it.sequence_no })
        val chapterIds = sortedChapters.map { it.chapter_id }
        val sequence = chapterIds.indexOf(chapterId) + 1
        var elapsed = currentSec
        var totalDuration = 0
        for (chapter in sortedChapters) {
            if (chapter.sequence_no < sequence) {
                elapsed += chapter.duration
            }
            totalDuration += chapter.duration
        }
        if (totalDuration > 0) {
            return elapsed.toDouble() * 100.0 / totalDuration.toDouble()
        }
        return -1.0
    }

    private fun getBookFolder(userName: String, bookId: Int): File {
        // One folder per user and book id under Constants.BOOK_FOLDER_PATH.
        return File(Constants.BOOK_FOLDER_PATH + userName + File.separator + bookId)
    }

    override fun moveInactiveBooksToCloud(onSuccess: () -> Unit) {
        // Sends the inactive books to the remote source. Failures are ignored, and the list is
        // cleared only after success.
        moveBook(inactiveBooks, SyncSource.Inactive, SyncSource.SyncSourceRemote, {}, {
            inactiveBooks.clear()
            onSuccess()
        })
    }

    override fun resetSync() {
        // Clears the inactive list and the in-progress flag but leaves syncState and the queued
        // listeners as they are.
        syncInProgress = false
        inactiveBooks.clear()
    }
}
