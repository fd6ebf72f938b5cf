package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result

/**
 * Asynchronous book-list request that reports its outcome through a Result callback.
 */
interface BookListRequest {
    fun requestBooks(
        saveBookIds: List<Book>,
        dataCallback: SyncSource,
        metaCallback: SyncSource,
        callback: (Result<String, List<Book>>) -> Unit
    )
}
