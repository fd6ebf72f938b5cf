package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.ConfirmBooksDeletedBookData

/** Singleton: maps a deleted book entry to its bookId (non-null assertion). */
object BookIdMapper : (ConfirmBooksDeletedBookData) -> Int {
    /**
     * Throws if book_id is null, so use it only after ConfirmedDeletedFilter.
     */
    override fun invoke(book: ConfirmBooksDeletedBookData): Int = book.book_id!!
}
