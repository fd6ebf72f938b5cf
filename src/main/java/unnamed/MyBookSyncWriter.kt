/*
 * Both public entry points decide which book ids to remove and then hand off to write.
 * writeIncremental takes removals from the reply's lists, while writeFull takes every locally held
 * book missing from the reply. write saves each incoming row, passes the id to the manager's map
 * update, removes books, then stores the version. A failed row ends the whole write through
 * onError, leaving rows already saved in place and the version unchanged.
 */
package unnamed

import android.content.ContentValues
import com.belroto.meb.dataaccess.webservice.model.mapToBook
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncBookData

/**
 * Writes a sync reply into the user's mybooks rows and the manager's book map: the books sent are
 * inserted or updated, the books gone from the shelf are removed, and the version is kept for the
 * next incremental sync.
 */
class MyBookSyncWriter(private val manager: MyBookManager) {

    fun writeIncremental(
        version: String,
        books: List<SyncBookData>,
        deletedBookIds: List<Int>,
        cloudBookIds: List<String>,
        onProgressUpdate: (Int, Int) -> Unit,
        onNewBook: (Book) -> Unit,
        onUpdatedBook: (Book) -> Unit,
        onDeletedBook: (Book) -> Unit,
        onUnchangedBook: (Book) -> Unit,
        onUpdateFinished: (List<Book>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Cloud ids arrive as strings; non-numeric ones are dropped and duplicates merged, so a
        // book named in both lists is removed once. Example: deleted [5, 7] and cloud ["7", "x",
        // "9"] give [5, 7, 9].
        val removedBookIds = (deletedBookIds + cloudBookIds.mapNotNull { it.toIntOrNull() }).distinct()
        write(version, books, removedBookIds, onProgressUpdate, onNewBook, onUpdatedBook, onDeletedBook, onUpdateFinished, onError)
    }

    fun writeFull(
        version: String,
        books: List<SyncBookData>,
        onProgressUpdate: (Int, Int) -> Unit,
        onNewBook: (Book) -> Unit,
        onUpdatedBook: (Book) -> Unit,
        onDeletedBook: (Book) -> Unit,
        onUnchangedBook: (Book) -> Unit,
        onUpdateFinished: (List<Book>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Rows without a book_id do not count as present on the server.
        val serverBookIds = books.mapNotNull { it.book_id }.toSet()
        // Every locally held book whose id is absent from the reply is removed. Example: local 1,
        // 2, 3 and reply 1, 3 give [2]; an empty reply removes every local book.
        val removedBookIds = manager.getBooks().map { it.getBookId() }.filter { it !in serverBookIds }
        write(version, books, removedBookIds, onProgressUpdate, onNewBook, onUpdatedBook, onDeletedBook, onUpdateFinished, onError)
    }

    private fun write(
        version: String,
        books: List<SyncBookData>,
        removedBookIds: List<Int>,
        onProgressUpdate: (Int, Int) -> Unit,
        onNewBook: (Book) -> Unit,
        onUpdatedBook: (Book) -> Unit,
        onDeletedBook: (Book) -> Unit,
        onUpdateFinished: (List<Book>) -> Unit,
        onError: (String) -> Unit
    ) {
        val user = manager.userManager.getCurrentUser()
        // Without a current user nothing is written: no rows, no removals, and the version stays
        // as it was.
        if (user == null) {
            onError("User not found")
            return
        }
        val newBooks = ArrayList<Book>()
        // A row lacking book_id is skipped without a progress call, though index still counts it.
        // Example: three rows with the second lacking an id report (1, 3) then (3, 3).
        books.forEachIndexed { index, data ->
            val bookId = data.book_id ?: return@forEachIndexed
            // Looked up before saving, because it decides both insert versus update and whether
            // the second map callback reports anything.
            val existing = manager.getBookAt(bookId)
            if (!saveRow(user.getUserName(), data.mapToBook(), existing == null)) {
                onError("Cannot save book $bookId")
                // A non-local return out of the inline forEachIndexed: the remaining rows, the
                // removals, the version and onUpdateFinished are all skipped.
                return
            }
            // Books given to the first callback are collected for onUpdateFinished; the second
            // restores the reading position and reports an update only when the book was held
            // before this save.
            manager.updateBookMapForBookId(bookId, { book ->
                newBooks.add(book)
                onNewBook(book)
            }, { book ->
                if (existing != null) {
                    manager.restoreReadingPosition(book, data)
                    onUpdatedBook(book)
                }
            })
            onProgressUpdate(index + 1, books.size)
        }
        // Only ids the manager still holds are passed, and a null given back to the callback is
        // not reported.
        manager.removeBooks(removedBookIds.filter { manager.hasBook(it) }) { book ->
            if (book != null) onDeletedBook(book)
        }
        // A version that is not a number keeps the previous one rather than resetting it.
        manager.myBookVersion = version.toIntOrNull() ?: manager.myBookVersion
        onUpdateFinished(newBooks)
    }

    private fun saveRow(userName: String, book: Book, isNew: Boolean): Boolean {
        val isSample = if (book.getIsSample()) 1 else 0
        val values = ContentValues().apply {
            put("book_edition", book.getBookEdition())
            put("book_name", book.getBookName())
            put("author", book.getAuthor())
            put("publisher_id", book.getPublisherId())
            put("publisher_name", book.getPublisherName())
            put("category_id", book.getCategoryId())
            put("category_name", book.getCategoryName())
            put("is_sample", isSample)
            put("book_filesize", book.getBookFileSize())
            put("sample_filesize", book.getSampleFileSize())
            put("page_count", book.getPageCount())
            put("buy_date", book.getBuyDate())
            put("pack_size", book.getPackSize())
            put("file_type", book.getFileType())
            put("has_struct", if (book.isHasStruct()) 1 else 0)
            put("related_book", book.getRelatedBook())
            put("related_score", book.getRelatedScore())
            put("subs_id", book.getSubsId())
            put("subs_name", book.getSubsName())
            put("book_id_offset", book.getBookIdOffset())
            put("invert_read_direction", book.getReadingDirection().type)
            put("valid_through_date", book.getBorrowExpiredDate())
            // The hash is computed from the same id, expiry and sample flag written in this row,
            // so those columns must change together.
            put("valid_through_validation", manager.getBorrowValidationHash(book.getBookId(), book.getBorrowExpiredDate(), isSample))
            put("book_thumbnail_path", book.getThumbnailPath() ?: "")
            put("alter_is_available", if (book.isAlterAvailable()) 1 else 0)
            put("alter_file_type", book.getAlterFileType())
            put("alter_book_file_size", book.getAlterBookFileSize())
            put("alter_sample_file_size", book.getAlterSampleFileSize())
            put("alter_book_edition", book.getAlterBookEdition())
            put("alter_pack_size", book.getAlterPackSize())
            put("alter_page_count", book.getAlterPageCount())
            put("toc_ver", book.getTocversion())
            put("series_id", book.getSeriesId())
            put("series_name", book.getSeriesName())
            put("series_issue_id", book.getSeriesIssueId())
            put("pdf_start", book.getPdfPageStartOffset())
            put("pdf_end", book.getPdfPageEndOffset())
            put("parent_package_book_id", book.getParentPackageBookId())
            put("expire_type", book.getExpireType())
            put("audio_chapter_list", book.getAudioChapterList())
            put("epub_chapter_count", book.getChapterCountEpub())
        }
        // With no database the row counts as failed, which write reports through onError.
        val database = DatabaseManager.getInstance().openDatabase() ?: return false
        try {
            // These columns are set only on insert, so an update leaves the stored current page,
            // is_use_alter and is_active as they are.
            if (isNew) {
                values.put("user_name", userName)
                values.put("book_id", book.getBookId())
                values.put("current_page", book.getCurrentPage())
                values.put("is_use_alter", if (book.isAlterAvailable()) -1 else 0)
                values.put("is_active", 1)
                // insertOrThrow throws SQLException on failure; the catch below turns it into
                // false.
                database.insertOrThrow("mybooks", null, values)
            } else {
                database.update("mybooks", values, "user_name = ? AND book_id = ?", arrayOf(userName, book.getBookId().toString()))
            }
        } catch (e: android.database.SQLException) {
            e.printStackTrace()
            return false
        } finally {
            // Runs on success and failure alike, pairing each successful openDatabase with one
            // closeDatabase; the early return above happens before the try, so nothing is closed
            // when no database was opened.
            DatabaseManager.getInstance().closeDatabase()
        }
        return true
    }
}
