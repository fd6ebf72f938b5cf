package unnamed

import androidx.fragment.app.Fragment
import com.belroto.meb.search.StoreSearchInitialData
import com.belroto.meb.store.bookdetail.BookDetailInitialData

// The screens the shelf opens, as its pages call them; each does nothing while the fragment is
// detached.

fun Fragment.navigateToBook(bookId: Int, bookName: String?, publisherId: Int): Unit? =
    navigateToBookDetail(BookDetailInitialData(bookId, title = bookName))

fun Fragment.navigateToFacebookShare(link: String, bookId: Int, bookName: String): Unit? =
    activity?.let { BookDetailNavigator.navigateToShareFaceBook(it, link, bookName, bookId) }

fun Fragment.navigateToSeries(seriesName: String, seriesId: Int, showSelectMode: Boolean): Unit? =
    activity?.navigateToSeriesPage(seriesName, seriesId, showSelectMode)

fun Fragment.navigateToStoreSearch(data: StoreSearchInitialData): Unit? =
    activity?.navigateToSearchPage(data)

fun Fragment.navigateToReader(contentFormat: ContentFormat, bookId: Int, hasStruct: Boolean?, hasToc: Boolean?): Unit? =
    activity?.let { BookDetailNavigator.navigateToReader(it, contentFormat, bookId, null, null, hasStruct, hasToc) }

/** The reader format a book's file type names, or null for one no reader opens. */
fun String.resolveContentFormat(): ContentFormat? = ContentFormat.fromValue(this).takeIf { it != ContentFormat.UNKNOWN }

fun String.resolve(): ContentFormat = ContentFormat.fromValue(this)
