/*
 * Runs as a suspend block that requests one page of cached bundle books, maps the returned list to
 * Book objects and delivers a Result to onResult. The request runs in the calling coroutine, while
 * each callback is launched in GlobalScope on the main dispatcher, so onResult runs on the main
 * thread.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.bundle.BundleAPI
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetCacheBundleBooks2
import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.model.cache.CacheOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Constructor values go to BundleAPI as given, and onResult receives either the mapped books or a
 * UserGetCacheBundleBooks2.Fail.
 */
class CacheBundleBooksCoroutine(
    private val bundleType: Int,
    private val pageCache: String,
    private val cacheValue: String,
    private val cacheCondition: String,
    private val contentType: String,
    private val resultPerPage: Int,
    private val pageNo: Int,
    private val onResult: (Result<UserGetCacheBundleBooks2.Fail, List<Book>>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    // Fetches the bundle books and hands the result back on the main thread.
    override suspend fun invoke(scope: CoroutineScope) {
        // Argument order matters here: pageNo is passed before resultPerPage, and the cache value
        // and condition travel together as one CacheOption.
        BundleAPI.userGetCacheBundleBooks2(
            bundleType,
            pageCache,
            CacheOption(cacheValue, cacheCondition),
            pageNo,
            resultPerPage,
            contentType
        ).onSuccess { data ->
            GlobalScope.launch(Dispatchers.Main) {
                // A null book_list becomes a BooksEmpty failure, but an empty non-null list is
                // still a success with zero books; for example, two entries give a success holding
                // two Books in the same order.
                onResult(
                    data.book_list
                        ?.map(BookMapper::mapToBook)
                        ?.asSuccess() ?: UserGetCacheBundleBooks2.Fail.BooksEmpty.asFailure()
                )
            }
        }.onFail { fail ->
            GlobalScope.launch(Dispatchers.Main) {
                // Request or server failures reach onResult wrapped as a failure Result.
                onResult(fail.asFailure())
            }
        }
    }
}
