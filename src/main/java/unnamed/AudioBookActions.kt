/*
 * Declares audiobook operations in callback style: every method returns Unit and reports through
 * lambdas, so callers must handle outcomes inside the callbacks. Fetching a book delivers the book
 * with two integers, while the bookmark methods deliver AudioBookmark lists. Only fetchAudioBook,
 * refetchAudioBook, requestItems and toggleItemMode take a failure callback.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBook

interface AudioBookActions {
  fun fetchAudioBook(bookId: Int,
                     user: UserInfo,
                     failureResult: () -> Unit,
                     result: (Triple<AudioBook, Int, Int>) -> Unit)

  fun refetchAudioBook(bookId: Int,
                       user: UserInfo,
                       failureResult: () -> Unit,
                       result: (Triple<AudioBook, Int, Int>) -> Unit)

  /**
   * Here the success callback comes before the failure callback, the reverse of the fetch methods,
   * so named arguments help avoid swapping them.
   */
  fun requestItems(user: UserInfo,
                   bookId: Int,
                   result: (List<AudioBookmark>) -> Unit,
                   failureResult: () -> Unit)

  fun updateItems(bookId: Int,
                  user: UserInfo,
                  items: List<AudioBookmark>,
                  result: (List<AudioBookmark>) -> Unit)

  fun fetchItems(bookId: Int,
                 user: UserInfo,
                 sequence: Int,
                 position: Long,
                 result: (List<AudioBookmark>) -> Unit)

  fun toggleItemMode(syncNow: Boolean,
                     user: UserInfo,
                     bookId: Int,
                     chapter: Int,
                     seconds: Int,
                     result: () -> Unit,
                     failureResult: () -> Unit)

  fun removeItem(user: UserInfo,
                 item: AudioBookmark,
                 result: (List<AudioBookmark>) -> Unit)
}
