/*
 * Keeps an audiobook's local state in the "mybooks" SQLite table and in SharedPreferences, and
 * reports results through caller-supplied callbacks instead of return values. Each database method
 * opens a connection through DatabaseManager and closes it in a finally block, so the close also
 * runs on early returns from inside a cursor's use block; when openDatabase returns null the
 * method returns without invoking any callback. playAudioBook stores the chapter list and
 * encrypted key that startBookDownload later reads back, checks against page files laid out by the
 * BookPaths helpers, and turns into a response. Listening position is written to both preferences
 * and the table, but read only from preferences. Bookmarks live as one JSON array in the bookmark
 * column.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.audiobook.business.AudioBook
import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * Callbacks are invoked directly on the calling thread before each method returns.
 */
class BookRepository(context: Context) : AudioBookDownloader {

    /**
     * Holds listening positions under keys of the form "audio_<username>_<bookId>".
     */
    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * The path helpers sit in the companion, so they can be called without a repository instance
     * or a Context.
     */
    companion object BookPaths {
        // Creates the book directory and any missing parents; the Boolean returned by mkdirs is
        // ignored.
        fun ensureBookDirectory(username: String, bookId: Int) {
            val dir = File(buildBookDirectory(username, bookId))
            if (dir.exists().not()) {
                dir.mkdirs()
            }
        }

        // startBookDownload builds these paths to test which pages are on disk, so a page counts
        // as present only if it sits at exactly this path; the file-name part comes from
        // buildFileName with the book, chapter, file type and page number.
        fun buildChapterFilePath(
            username: String,
            bookId: Int,
            chapterId: Int,
            fileType: String,
            pageNo: Int
        ): String = buildBookDirectory(username, bookId) + File.separator +
                buildFileName(bookId, chapterId, fileType, pageNo)

        // No separator is added between the prefix and the username, so the prefix must already
        // end with one. Example: prefix "/store/", user "ann", book 7 gives "/store/ann/7".
        fun buildBookDirectory(username: String, bookId: Int): String =
            GlobalVariables.getStoreLocale() + username + File.separator + bookId
    }

    /**
     * Marks the book as opened, then checks the stored row and the files on disk, and builds a
     * download response without any network call. The marking happens before the checks, so a book
     * that then fails the checks still stays marked as opened.
     */
    override fun startBookDownload(
        bookId: Int, user: UserInfo, deviceId: String, showLicenseFormat: Boolean,
        onFail: () -> Unit,
        onSuccess: (Pair<BookDownloadStartMebResponse, Boolean>) -> Unit
    ) {
        try {
            val sqlDatabase = DatabaseManager.getInstance().openDatabase() ?: return

            // The same formatted string goes to the row and to the in-memory book, so both agree
            // on the open date.
            val currentDate = DateFormats.getDateTimeSecFormat().format(Calendar.getInstance().time)
            // contentValues to update database.
            val updateValues = ContentValues().apply {
                put("last_open_date", currentDate)
                put("has_new_edition", 0)
                put("is_new", 0)
            }

            // If no row matches, the update changes nothing; the query below then decides the
            // failure.
            sqlDatabase.update(
                    "mybooks",
                    updateValues,
                    "user_name=? AND book_id = ?",
                    arrayOf(user.userName, bookId.toString()))
            // Keeps the in-memory copy in step with the row; when getBookAt returns null, this
            // step is skipped.
            ManagerRegistry.myBookManager.getBookAt(bookId)?.let {
                it.setHasNewEdition(false)
                it.setIsNew(false)
                it.setUsingLastOpenDate(currentDate)
            }
            GlobalVariables.incrementCounter()

            // query from database.
            sqlDatabase.rawQuery(
                    "SELECT * FROM mybooks WHERE book_id = ? AND user_name = ?", arrayOf(bookId.toString(), user.userName))
                    ?.use {
                // The return leaves the whole method; use still closes the cursor and finally
                // still closes the database.
                if (it.count == 0) {
                    onFail.invoke()
                    return
                }

                it.moveToFirst()

                val encOptKey = it.getString(it.getColumnIndex("enc_optkey"))
                // This column is written by playAudioBook; a blank value means no key was stored.
                if (encOptKey.isNullOrBlank()) {
                    onFail.invoke()
                    return
                }
                val optKey = decryptOptKey(encOptKey)
                val name = it.getString(it.getColumnIndex("book_name"))
                val coverUrl = it.getString(it.getColumnIndex("book_thumbnail_path"))
                val isSample = it.getInt(it.getColumnIndex("is_sample")) == 1
                val edition = it.getInt(it.getColumnIndex("book_edition"))
                val fileType = it.getString(it.getColumnIndex("file_type"))
                val jsonStringChapterData = it.getString(it.getColumnIndex("audio_chapter_list"))
                // The literal text "null" is rejected in the same way as a missing column value.
                if (jsonStringChapterData == null
                    || "null".equals(jsonStringChapterData)) {
                    onFail.invoke()
                    return
                }
                it.getInt(it.getColumnIndex("audio_chapter_count"))

                // Parses the JSON list that playAudioBook stores in audio_chapter_list.
                val listAudioBookChapterList: MutableList<AudioChapterListBookDownloadStartMebResponse> =
                        JsonUtil.fromJson(jsonStringChapterData, AudioChapterListTypeToken().type)

                if (listAudioBookChapterList.isEmpty()){
                    onFail.invoke()
                    return
                }

                // forEach is inline, so this return leaves startBookDownload after a single
                // onFail, not just the current iteration; every chapter must report at least one
                // file.
                listAudioBookChapterList.forEach {
                    if (it.file_count== null || it.file_count == 0){
                        onFail.invoke()
                        return
                    }
                }

                // Pages are numbered from 1 to file_count inclusive, one list per chapter.
                // Example: counts 2 and 3 give lists of 2 and 3 files. The !! cannot throw here
                // because the loop above already rejected null counts.
                val chapterFileFromPages = listAudioBookChapterList.map { chapter ->
                    (1..chapter.file_count!!).map { pageNo ->
                        File(
                                BookPaths.buildChapterFilePath(
                                        user.userName, bookId, chapter.chapter_id, fileType, pageNo))
                    }
                }

                // Check if all file exist or not

                if (ConnectivityUtils.isConnected()) {
                    // When online, one missing page anywhere fails. Example: chapter A has both
                    // pages, but page 3 of chapter B is missing, so this fails.
                    if (chapterFileFromPages.any { pages -> pages.any { it.exists().not() } }) {
                        onFail.invoke()
                        return
                    }
                } else {
                    // When offline, the check fails only if no chapter is complete; the same
                    // example passes because chapter A is whole.
                    if (chapterFileFromPages.none { pages -> pages.all { it.exists() } }) {
                        onFail.invoke()
                        return
                    }
                }

                // audio_duration is the sum of the chapter durations.
                val bookDownloadStartMebResponse = BookDownloadStartMebResponse(
                    status = Status(),
                    opt_key = optKey,
                    book_path = "",
                    file_type = fileType,
                    content_type = "audio",
                    // page_count is fixed here and is not taken from the row; no book path, so a
                    // missing file sends playback back to the server for its path.
                    page_count = 0,
                    book_name = name,
                    book_edition = edition,
                    book_thumbnail_path = coverUrl,
                    audio_duration = listAudioBookChapterList.sumOf { it.duration },
                    audio_chapter_list = listAudioBookChapterList
                )

                // The is_sample flag from the row travels next to the response.
                onSuccess.invoke(bookDownloadStartMebResponse to isSample)
            }
        } finally {
            // Runs on every exit path, including the early returns inside use and the case where
            // openDatabase returned null.
            DatabaseManager.getInstance().closeDatabase()
        }
    }

    /**
     * Writes the two columns that startBookDownload needs: the chapter list as JSON and the
     * encrypted key.
     */
    override fun playAudioBook(user: UserInfo, book: AudioBook, onReady: () -> Unit,
                               onFailure: () -> Unit) {
        try {
            val sqlDatabase = DatabaseManager.getInstance().openDatabase() ?: return

            // Each chapter is given book.edition, so all entries in the stored list share the
            // book's edition.
            val listAudioBookChapterList = book.chapters.map {
                AudioChapterListBookDownloadStartMebResponse(
                        it.chapterId,
                        it.name,
                        book.edition,
                        it.duration,
                        it.sequenceNo,
                        it.fileCount,
                        it.fileSize)
            }

            // contentValues to update database.
            val updateValues = ContentValues().apply {
                put("audio_chapter_list", JsonUtil.toJson(listAudioBookChapterList))
                // A null serverId is replaced by an empty string before encryption.
                put("enc_optkey",
                    encryptOptKey(
                        user.userName,
                        user.serverId.orEmpty(),
                        book.optKey
                    )
                )
            }

            // onReady is called once the row has been updated.
            sqlDatabase.update("mybooks",
                               updateValues,
                               "book_id=? AND user_name=?",
                               arrayOf(book.id.toString(), user.userName))
            // The row count from update is not checked, so this runs even if no row matched.
            onReady.invoke()

        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }

    /**
     * Checks only that a row exists for this user and book, and reports its is_sample flag.
     */
    override fun confirmDownload(
        bookId: Int,
        user: UserInfo,
        onFail: () -> Unit,
        onSuccess: (Boolean) -> Unit
    ) {
        try {
            val sqlDatabase = DatabaseManager.getInstance().openDatabase() ?: return

            sqlDatabase.rawQuery("SELECT * FROM mybooks WHERE book_id = ? AND user_name = ?",
                                 arrayOf(bookId.toString(), user.userName))?.use {

                if (it.count == 0) {
                    onFail.invoke()
                    return
                }

                it.moveToFirst()
                val isSample = it.getInt(it.getColumnIndex("is_sample")) == 1
                onSuccess.invoke(isSample)
            }
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }

    // Stored value has the form "cha<chapter>dur<page>time<timestamp>".
    fun loadAudioState(username: String, bookId: Int): AudioPosition? {
        // Same key format that saveListeningPosition writes.
        val key = "audio_${username}_$bookId"
        val value = prefs.getString(key, null) ?: return null
        // Example: "cha3dur12time1700" splits on "cha" into "" and "3dur12time1700", then on "dur"
        // into "3" and "12time1700", then on "time" into "12" and "1700", giving chapter 3, page
        // 12, time 1700.
        val chapterPart = value.split("cha".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        val chapterParts = chapterPart.split("dur".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val pageParts = chapterParts[1].split("time".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val chapterText = chapterParts.getOrNull(0)
        val pageText = pageParts.getOrNull(0)
        val timeText = pageParts.getOrNull(1)
        // Blank parts give null here before any number parsing.
        if (chapterText.isNullOrBlank() || pageText.isNullOrBlank() || timeText.isNullOrBlank()) return null
        val chapter = chapterText.toIntOrNull()
        val page = pageText.toIntOrNull()
        val time = timeText.toLongOrNull()
        // All three parts must parse as numbers. Otherwise the result is null and
        // loadListeningPosition reports failure.
        return if (chapter != null && page != null && time != null) AudioPosition(chapter, page, time) else null
    }

    /**
     * The position comes only from preferences; the table is not read here.
     */
    override fun loadListeningPosition(
        username: String,
        token: String,
        bookId: Int,
        onSuccess: (Int, Int, Long) -> Unit,
        onFail: () -> Unit
    ) {
        // Reads the stored last position.
        val state = loadAudioState(username, bookId)
        // A null state covers both a missing key and a value that did not parse.
        if (state != null) onSuccess.invoke(state.chapter, state.page, state.time)
        else onFail.invoke()
    }

    /**
     * Saves the position to preferences first, then updates the row and the in-memory book with
     * the open date taken from the given timestamp.
     */
    override fun saveListeningPosition(
        username: String,
        token: String,
        bookId: Int,
        currentDownloadingChapter: Int,
        currentDownloadingPage: Int,
        currentDateTimeStamp: Long,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        val key = "audio_${username}_$bookId"
        val value = "cha${currentDownloadingChapter}dur${currentDownloadingPage}time$currentDateTimeStamp"
        // apply updates the in-memory preferences at once and writes to disk later, so
        // loadAudioState sees the new value at once. Because this runs before the database is
        // opened, the position is kept even when openDatabase returns null; the method then
        // returns without calling onSuccess.
        prefs.edit().putString(key, value).apply()

        try {
            val sqlDatabase = DatabaseManager.getInstance().openDatabase() ?: return

            // The date comes from the caller's timestamp, not from the current clock as in
            // startBookDownload.
            val currentDate = DateFormats.getDateTimeSecFormat().format(Date(currentDateTimeStamp))
            val updateValues = ContentValues().apply {
                put("last_open_date", currentDate)
                put("has_new_edition", 0)
                put("is_new", 0)
            }

            sqlDatabase.update("mybooks", updateValues, "user_name=? AND book_id = ?",
                arrayOf(username, bookId.toString()))

            ManagerRegistry.myBookManager.getBookAt(bookId)?.let {
                it.setHasNewEdition(false)
                it.setIsNew(false)
                it.setCurrentPage(currentDownloadingPage)
                it.setCurrentSecAudio(currentDownloadingPage)
                it.setCurrentChapterAudio(currentDownloadingChapter)
                it.setUsingLastOpenDate(currentDate)
            }

            GlobalVariables.incrementCounter()
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
        // Reached only after the finally block, and only when the database was opened and no
        // exception escaped.
        onSuccess.invoke()
    }

    /**
     * A missing row and an empty bookmark column both give an empty list, not onFail.
     */
    override fun loadTracks(
        username: String,
        bookId: Int,
        onSuccess: (List<AudioBookmark>) -> Unit,
        onFail: () -> Unit
    ) {
        try {
            val sqlDatabase = DatabaseManager.getInstance().openDatabase() ?: return

            sqlDatabase.rawQuery("SELECT bookmark FROM mybooks WHERE book_id = ? AND user_name = ?",
                arrayOf(bookId.toString(), username))?.use {
                if (it.count == 0) {
                    onSuccess.invoke(emptyList())
                    return
                }
                it.moveToFirst()
                val stringBookmark = it.getString(it.getColumnIndex("bookmark"))
                if (stringBookmark.isNullOrEmpty()) {
                    onSuccess.invoke(emptyList())
                } else {
                    val list: List<AudioBookmark> =
                        JsonUtil.fromJson(stringBookmark, McWildListTypeToken().type)
                    onSuccess.invoke(list)
                }
            }
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }

    /**
     * Reads the whole bookmark array, removes the given bookmark and writes the array back.
     */
    override fun deleteTrack(
        bookmark: AudioBookmark,
        callback: () -> Unit
    ) {
        try {
            val sqlDatabase = DatabaseManager.getInstance().openDatabase() ?: return

            sqlDatabase.rawQuery("SELECT bookmark FROM mybooks WHERE book_id = ? AND user_name = ?",
                arrayOf(bookmark.bookId.toString(), bookmark.username))
                ?.use {
                    it.moveToFirst()
                    val stringBookmark = it.getString(it.getColumnIndex("bookmark"))
                    if (stringBookmark.isNullOrEmpty()) {
                        callback.invoke()
                        return
                    }

                    val listBookmarksFromDb: MutableList<AudioBookmark> =
                        JsonUtil.fromJson(stringBookmark,
                                          McListTypeToken().type)

                    // Matching uses AudioBookmark equality, and remove drops only the first equal
                    // element.
                    if (listBookmarksFromDb.contains(bookmark)) {
                        listBookmarksFromDb.remove(bookmark)
                    }

                    // The array is written back even when nothing was removed.
                    val contentValues = ContentValues()
                    listBookmarksFromDb.let {
                        contentValues.put("bookmark", JsonUtil.toJson(it))
                    }
                    sqlDatabase.update("mybooks",
                                       contentValues,
                                       "user_name=? AND book_id = ?",
                                       arrayOf(bookmark.username,
                                               bookmark.bookId.toString()))
                    callback.invoke()
                }
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }

    /**
     * Replaces the whole bookmark column with the given list instead of appending to it, so the
     * caller must pass the complete list.
     */
    override fun addTracksToDownload(
        bookId: Int,
        username: String,
        bookmarks: List<AudioBookmark>,
        callback: () -> Unit
    ) {
        try {
            val sqlDatabase = DatabaseManager.getInstance().openDatabase() ?: return

            val contentValues = ContentValues()
            contentValues.put("bookmark", JsonUtil.toJson(bookmarks))
            sqlDatabase.update("mybooks",
                               contentValues,
                               "user_name=? AND book_id = ?",
                               arrayOf(username, bookId.toString()))
            // Called after the update, whether or not a row matched.
            callback.invoke()
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }
}
