package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.ConfirmBooksDeletedBookData

/** Singleton: matches entries that have a book id and are confirmed as deleted. */
object ConfirmedDeletedFilter : (ConfirmBooksDeletedBookData) -> Boolean {
    /**
     * Both checks are needed, because BookIdMapper asserts book_id non-null and a null confirm
     * counts as not confirmed.
     */
    override fun invoke(book: ConfirmBooksDeletedBookData): Boolean =
        book.book_id != null && book.confirm == true
}
