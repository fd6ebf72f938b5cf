package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.book.BooksPackage

/**
 * The detail rows' books as cover items: the server's short book entries, or the series' books.
 */
object BookItemMapper {
    fun toPackageItems(books: List<BooksPackage>?): List<ViewModelRef> =
        books.orEmpty().filter { it.bookId != null }.mapToAdapterItem()

    fun toBookItems(books: List<Book>?): List<ViewModelRef> = books.orEmpty().mapToBookThumbnailAdapterItem()
}
