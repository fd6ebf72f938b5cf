/*
 * Holder for a pager of book detail pages: the LiveData page list, a starting index (0 by default)
 * and optional navigation and retry listeners.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.belroto.meb.store.bookdetail.BookDetailViewPagerTapToRetryListener

class BookPagerItem(
    books: LiveData<List<BookDetailPage>>,
    selectedBookIndex: Int = 0,
    navigator: OnIndexChangedListener? = null,
    listener: BookDetailViewPagerTapToRetryListener? = null
) {
  val books = books
  val position = selectedBookIndex
  val navigator = navigator
  val listener = listener
}
