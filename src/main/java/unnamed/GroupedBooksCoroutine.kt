package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.StoreAPI
import com.belroto.meb.dataaccess.webservice.store.model.UserGetGroupedBooks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Suspend lambda that runs one grouped-books request; the passed scope is unused.
 */
class GroupedBooksCoroutine(
    private val cType: PageCacheType,
    private val uid: String,
    private val page: Int,
    private val contentType: String,
    private val limit: Int,
    private val onResult: (Result<UserGetGroupedBooks.Fail, GroupBookModel>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    // Fetches the grouped books and hands the result back on the main thread.
    override suspend fun invoke(scope: CoroutineScope) {
        // Page, contentType and limit are named arguments, so their positions in the call do not
        // have to match the API signature.
        StoreAPI.userGetGroupedBooks(
            cType.data,
            uid,
            page = page,
            contentType = contentType,
            limit = limit
        ).onSuccess { data ->
            GlobalScope.launch(Dispatchers.Main) {
                // Mapping to the group book model happens inside the main-thread coroutine, so it
                // runs on the UI thread.
                onResult(data.mapToGroupBookModel().asSuccess())
            }
        }.onFail { fail ->
            GlobalScope.launch(Dispatchers.Main) {
                // Failures go to onResult unchanged, also on the main dispatcher.
                onResult(fail.asFailure())
            }
        }
    }
}
