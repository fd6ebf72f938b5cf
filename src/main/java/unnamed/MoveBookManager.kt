package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result

/**
 * Moves books between shelf sources and reports the outcome through a Result callback.
 */
interface MoveBookManager {
    fun requestBooks(
        saveBookIds: List<Book>,
        dataCallback: SyncSource,
        metaCallback: SyncSource,
        callback: (Result<String, List<Book>>) -> Unit
    )
}
