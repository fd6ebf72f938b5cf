package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookDetailsData

class BookDetailMapper(
    private val onResult: (BookDetail) -> Unit
) : (GetBookDetailsData) -> Unit {

    /**
     * Wraps the raw response in a BookDetail and hands it on unchanged.
     */
    override fun invoke(p1: GetBookDetailsData) {
        onResult(BookDetail(p1))
    }
}
