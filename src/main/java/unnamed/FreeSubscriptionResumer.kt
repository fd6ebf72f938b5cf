package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting free-subscription request once the server has added the subscription.
 */
class FreeSubscriptionResumer(
    private val continuation: Continuation<Result<FreeSubscriptionFailure, Success.AlreadyOwned>>
) : () -> Unit {
    override fun invoke() {
        continuation.resume(Success.AlreadyOwned.asSuccess())
    }
}
