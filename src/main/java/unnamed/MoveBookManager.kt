package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result

/**
 * Moves books between shelf sources and reports the outcome through a Result callback.
 */
interface MoveBookManager {
    fun moveBooks(
        bookList: List<Book>,
        from: SyncSource,
        to: SyncSource,
        onBookMoved: (Result<String, List<Book>>) -> Unit
    )
}
