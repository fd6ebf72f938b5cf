/*
 * Requests a bundle book for the selected store as a suspending step and reports the outcome to a
 * callback on the main thread. On success, the user's books are synced first, and the callback
 * runs only when the sync completes. A failure is reported without syncing.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.bundle.BundleAPI
import com.belroto.meb.dataaccess.webservice.bundle.model.UserRequestGetBundleBook
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BundleBookRequest(
    private val storeManager: StoreManager,
    private val bookId: String,
    private val bundleId: Int,
    private val callback: (Result<UserRequestGetBundleBook.Fail, String>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BundleAPI.userRequestGetBundleBook(bookId, bundleId, storeManager.selectedStoreId)
            .onSuccess { success ->
                storeManager.myBookManager.sync {
                    // Launched in GlobalScope, so it is not cancelled with the scope given to
                    // invoke.
                    GlobalScope.launch(Dispatchers.Main) { callback(asSuccess(success)) }
                }
            }
            .onFail {
                GlobalScope.launch(Dispatchers.Main) { callback(asFailure(it)) }
            }
    }
}
