/*
 * Runs as a suspend block that requests several cached bundles in one call and delivers the
 * response data, or its failure, to onResult. Each callback is launched in GlobalScope on the main
 * dispatcher, so it runs on the main thread after the request completes.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.bundle.BundleAPI
import com.belroto.meb.dataaccess.webservice.bundle.model.UserGetMultipleCacheBundle
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MultipleCacheBundleCoroutine(
    private val bundleType: Int,
    private val pageCacheList: List<UserGetMultipleCacheBundle.PageCacheList>,
    private val contentType: String,
    private val onResult: (Result<UserGetMultipleCacheBundle.Fail, UserGetMultipleCacheBundle.Data>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    // Fetches the bundles and hands the result back on the main thread.
    override suspend fun invoke(scope: CoroutineScope) {
        // pageCacheList holds the page caches to fetch, each with its conditions.
        BundleAPI.userGetMultipleCacheBundle(
            bundleType,
            pageCacheList,
            contentType
        ).onSuccess { data ->
            GlobalScope.launch(Dispatchers.Main) {
                // Unlike the bundle books request, the data is passed on without mapping or empty
                // checks.
                onResult(data.asSuccess())
            }
        }.onFail { fail ->
            GlobalScope.launch(Dispatchers.Main) {
                // Failures reach onResult wrapped as a failure Result.
                onResult(fail.asFailure())
            }
        }
    }
}
