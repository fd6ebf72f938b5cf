/*
 * Declares the book-collection contract that MyBookManager implements: lookups and flags by book
 * id, paged sync, downloads, moves between sources and reading-position writes. Most members
 * report through callbacks rather than return values. Three members have bodies here that are
 * built on other members. refresh runs sync with force false, getReadProgress returns getProgress,
 * and isExpired combines isOwned with a server-time date check.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebSyncResponse
import java.util.Date

/**
 * Shelf operations addressed by book id, plus sync, download and
 * reading-progress updates reported through callbacks.
 */
interface BookShelfRepository {

  companion object

  fun startDownload(bookId: Int): BookDownloadStartMebSyncResponse?

  fun markSyncFinished()

  fun clearBookMap()

  fun moveInactiveBooksToShelf(callback: () -> Unit)

  fun isHidden(position: Int): Boolean

  fun markBookOpened(bookId: Int)

  fun setShelfEntry(bookId: Int, alterType: AlterType)

  fun isLocked(position: Int): Boolean

  fun isInShelf(book: Book): Boolean

  fun removeDownloadedFiles(book: Book): Boolean

  fun getBooks(): List<Book>

  fun getBookAt(bookId: Int): Book?

  fun hasBook(bookId: Int): Boolean

  fun isSyncing(): Boolean

  fun isShelfEmpty(): Boolean

  /**
   * force defaults to false. In MyBookManager, every callback passed while a sync is already
   * running is queued and receives that run's single result.
   */
  fun sync(force: Boolean = false, callback: (Result<SyncError, UnactivateResult>) -> Unit)

  fun refresh(callback: (Result<SyncError, UnactivateResult>) -> Unit) = sync(false, callback)

  /**
   * onBookSelected defaults to a no-op; MyBookManager calls it once for each book the move
   * reports.
   */
  fun moveBook(
      books: List<Book>,
      from: SyncSource,
      mode: SyncSource,
      error: (String) -> Unit,
      success: () -> Unit,
      onBookSelected: (Book) -> Unit = {}
  )

  fun syncReadingPosition(
      bookId: Int,
      onBookSelected: (Int, String) -> Unit,
      onSaved: (Int?, Int?, Int?) -> Unit
  )

  fun requestOpenBook(
      book: Book,
      forceUpdate: Boolean,
      onSuccess: (OpenBookFailure) -> Unit,
      onProgress: (OpenBookAction) -> Unit,
      onApply: (BookReaderType) -> Unit
  )

  fun isValidUri(uri: String?): Boolean

  /**
   * Suspending form of sync that returns the same Result instead of taking a callback.
   */
  suspend fun syncSuspend(force: Boolean = false): Result<SyncError, UnactivateResult>

  fun getDownloadedSizeMb(book: Book): Double

  fun isFileMismatched(position: Int): Boolean

  fun updateBookMapForBookId(
      bookId: Int,
      onNewBookFound: (Book) -> Unit = {},
      onUpdatedBookFound: (Book) -> Unit = {}
  )

  fun isFinished(book: Book): Boolean

  fun deleteThumbnailFile(bookId: Int)

  fun resetSync()

  fun isLargeDownload(bookId: Int): Boolean

  fun getShelfEntry(bookId: Int, fileType: ContentFormat): AlterType

  fun resetMyBookVersion()

  fun updateLastOpened(bookId: Int, progress: Int, date: Date?)

  fun downloadBook(
      bookId: Int,
      settings: Int,
      onProgress: (String, String) -> Unit,
      onBookSelected: (Book, String, String, String, Boolean) -> Unit
  )

  fun restoreAllFromMyCloud(
      error: (String) -> Unit,
      success: () -> Unit
  )

  fun getProgress(book: Book): Double

  fun getReadProgress(book: Book): Double = getProgress(book)

  /** Whether the book's folder is on the device. */
  fun getBookState(book: Book): Boolean = book.isHasFile

  /** A book without a borrow expiry date is the user's own. */
  fun isOwned(borrowExpiredDate: String?): Boolean = borrowExpiredDate.isNullOrEmpty() || "null".equals(borrowExpiredDate, ignoreCase = true)

  /**
   * Owned books never count as expired. For the others, the date is parsed with
   * DateUtil.parseDateUs, and the book is expired once the remaining server-time milliseconds drop
   * below zero; exactly zero is not yet expired.
   */
  fun isExpired(validThroughDate: String?): Boolean = !isOwned(validThroughDate) && DateUtil.remainingMillisServer(DateUtil.parseDateUs(validThroughDate)) < 0

  fun isUnread(book: Book): Boolean

  fun updateReadingStatus(
      bookId: Int,
      totalPages: Int,
      currentPage: Int,
      progress: String?,
      date: Date?
  )

  fun deleteAllFreeFromMyCloud(
      error: (String) -> Unit,
      success: () -> Unit
  )

  fun moveInactiveBooksToCloud(callback: () -> Unit)
}
