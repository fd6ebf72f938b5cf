/*
 * Works in the background scope. Inside one database transaction, it encrypts each returned opt
 * key with the user info, copies the values onto the manager's book object and writes them to the
 * mybooks row. It then notifies the manager and finally runs onDone on the UI scope.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMultipleOptkeyBookData

import android.database.SQLException

/**
 * Stores the opt keys returned for the user's books: updates the loaded books and
 * their `mybooks` rows inside a single SQLite transaction, notifies the manager and
 * then calls [onDone].
 */
class UserGetMultipleOptkeyHandler(
    private val manager: MyBookManager,
    private val userInfo: UserInfo,
    private val onDone: () -> Unit,
) : (List<UserGetMultipleOptkeyBookData>) -> Unit {
  override fun invoke(books: List<UserGetMultipleOptkeyBookData>) {
    onBooksLoaded(books)
  }

  fun onBooksLoaded(books: List<UserGetMultipleOptkeyBookData>) {
    BackgroundScope.launchTask {
      DatabaseExecutor.execute {
        // Without setTransactionSuccessful, endTransaction rolls back every row. This happens when
        // an exception other than a per-row SQLException escapes the loop.
        beginTransaction()
        try {
          for (item in books) {
            // Entries without a book id are skipped
            val bookId = item.book_id ?: continue

            // Missing fields fall back to defaults: empty keys, zero counts and offsets, and -1
            // for the alternate page count.
            val optKey = item.opt_key ?: ""
            val pageCount = item.page_count ?: 0
            val alterOptKey = item.alter_opt_key ?: ""
            val alterPageCount = item.alter_page_count ?: -1
            val pdfStart = item.pdf_start ?: 0
            val pdfEnd = item.pdf_end ?: 0

            val encOptKey = manager.encryptOptKey(optKey, userInfo)
            val encOptKeyAlter = manager.encryptOptKey(alterOptKey, userInfo)

            // A book missing from the map is requested into it before the lookup. If the lookup
            // still finds nothing, only the database row is updated.
            if (!manager.hasBook(bookId)) {
              AppLogger.debug("callUserGetMultipleOptkey updateBookMapForBookId")
              manager.updateBookMapForBookId(bookId)
            }

            manager.getBookAt(bookId)?.let { book ->
              book.pageCount = pageCount
              book.alterPageCount = alterPageCount
              book.encodedOptKey = encOptKey
              book.encodedOptKeyAlter = encOptKeyAlter
              book.pdfPageStartOffset = pdfStart
              book.pdfPageEndOffset = pdfEnd
            }

            val query = ("UPDATE mybooks SET page_count = ?, " +
                "alter_page_count = ?, " +
                "enc_optkey = ?, " +
                "alter_enc_optkey = ?, " +
                "pdf_start = ?, " +
                "pdf_end = ? " +
                "WHERE user_name = ? AND book_id = ?;")
            try {
              // A failed row update is printed and skipped, so the loop and the transaction
              // continue with the next book.
              execSQL(query, arrayOf<Any?>(pageCount, alterPageCount, encOptKey, encOptKeyAlter,
                  pdfStart.toString(), pdfEnd.toString(), userInfo.getUserName(), bookId))
            } catch (t: SQLException) {
              t.printStackTrace()
            }
          }
          setTransactionSuccessful()
        } catch (t: Exception) {
          t.printStackTrace()
        } finally {
          endTransaction()
        }
      }

      // This runs whether or not the transaction committed, because errors are caught inside the
      // block.
      manager.notifyBookMapChanged()
      UiScope.launchTask {
        onDone()
      }
    }
  }
}
