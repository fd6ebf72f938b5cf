package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebSyncResponse
import java.util.Date

/**
 * Shelf operations addressed by list position or by book id, plus sync, download and
 * reading-progress updates reported through callbacks.
 */
interface MyBookManager {

  companion object

  fun startDownload(bookId: Int): BookDownloadStartMebSyncResponse?

  fun exitEditMode()

  fun refresh()

  fun whenReady(callback: () -> Unit)

  fun isHidden(position: Int): Boolean

  fun removeAt(position: Int)

  fun setShelfEntry(bookId: Int, alterType: AlterType)

  fun isLocked(position: Int): Boolean

  fun isBookSelected(book: Book?): Boolean

  fun canDelete(book: Book?): Boolean

  fun getBooks(): List<Book>

  fun getBookAt(position: Int): Book

  fun canMove(position: Int): Boolean

  val isEditing: Boolean

  fun hasSelection(): Boolean

  /**
   * Result arrives through the callback; force defaults to false.
   */
  fun sync(force: Boolean = false, callback: (Result<SyncResult, SyncResultError>) -> Unit)

  /**
   * onBookSelected defaults to a no-op, so callers that need no selection feedback may omit it.
   */
  fun moveBook(
      books: List<Book>,
      fromSource: SyncSource,
      toTarget: SyncSource,
      tokenFn: (String) -> Unit,
      onSuccess: () -> Unit,
      onBookSelected: (Book?) -> Unit = {}
  )

  fun setPageCallbacks(
      bookId: Int,
      onBookSelected: (Int, String) -> Unit,
      onSaved: (Int, Int, Int) -> Unit
  )

  fun updateBookMap(
      book: Book,
      forceUpdate: Boolean,
      onSuccess: (Settings) -> Unit,
      onProgress: (BookMapProgress) -> Unit,
      onApply: (Parser) -> Unit
  )

  fun isValidUri(uri: String): Boolean

  /**
   * Suspending form of sync, returning the result instead of taking a callback.
   */
  suspend fun syncSuspend(force: Boolean = false): Result<SyncResult, SyncResultError>

  fun getDownloadProgress(book: Book): Double

  fun isPinned(position: Int): Boolean

  /**
   * Both callbacks default to no-ops.
   */
  fun updateBookMapForBookId(
      uri: Int,
      onSelected: (Book) -> Unit = {},
      onDeselected: (Book) -> Unit = {}
  )

  fun isInShelf(book: Book?): Boolean

  fun selectAt(position: Int)

  fun selectAll()

  fun isSelectedAt(position: Int): Boolean

  fun getShelfEntry(bookId: Int, fileType: FileType): AlterType

  fun clearSelection()

  fun updateLastOpened(bookId: Int, progress: Int, date: Date)

  fun downloadBook(
      bookId: Int,
      settings: Int,
      onProgress: (String, String) -> Unit,
      onBookSelected: (Book, String, String, String, Boolean) -> Unit
  )

  fun whenSyncFinished(
      onSuccess: (String) -> Unit,
      onSelected: () -> Unit
  )

  fun getProgress(book: Book): Double

  fun isReadable(book: Book?): Boolean

  fun updateReadingStatus(
      bookId: Int,
      totalPages: Int,
      currentPage: Int,
      progress: String,
      date: Date
  )

  fun addBookObserver(
      onSuccess: (String) -> Unit,
      onSelected: () -> Unit
  )

  fun addSyncListener(callback: () -> Unit)
}
