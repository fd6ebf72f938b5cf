package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.book.BooksPackage

/**
 * The detail rows' books as cover items: the server's short book entries, or the series' books.
 */
object BookItemMapper {
    fun toPackageItems(books: List<BooksPackage>?): List<BookThumbnailItem> =
        books.orEmpty().mapNotNull { b ->
            b.bookId?.let { BookThumbnailItem(it, b.bookThumbnailPath?.let { path -> "${path}small.gif?edition=${b.thumbnailEdition ?: 1}" }) }
        }

    fun toBookItems(books: List<Book>?): List<BookThumbnailItem> =
        books.orEmpty().map { BookThumbnailItem(it.bookId, it.getFullThumbnailPathBaseOnScreenResolution(GlobalVariables.getAppContext())) }
}
