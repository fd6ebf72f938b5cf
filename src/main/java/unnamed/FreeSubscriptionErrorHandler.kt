/*
 * Maps a server error message from a free-subscription request to a FreeSubscriptionFailure and
 * resumes the waiting coroutine with it as a failure Result.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FreeSubscriptionErrorHandler(
    private val continuation: Continuation<Result<FreeSubscriptionFailure, Success.AlreadyOwned>>
) : (String) -> Unit {
    override fun invoke(errMessage: String) {
        // Matching is on exact strings, so any unlisted or differently cased message becomes
        // Unknown.
        val errorCode = when(errMessage) {
            "requestFreeSubscriptionViaWebInvalidSubsPackageID" ->
                FreeSubscriptionFailure.InvalidSubscriptionId
            "requestFreeSubscriptionViaWebCannotAddSubsToMySubs" ->
                FreeSubscriptionFailure.CannotAddSubscription
            "requestFreeSubscriptionViaWebYouAlreadyUsedThisPromoCode" ->
                FreeSubscriptionFailure.AlreadyUsedPromoCode
            "requestFreeSubscriptionViaWebNoFreeSubs" ->
                FreeSubscriptionFailure.NoFreeSubscription
            "requestFreeSubscriptionViaWebAdultOnly" ->
                FreeSubscriptionFailure.AdultContentRestriction
            else ->
                FreeSubscriptionFailure.Unknown
        }
        // A Continuation may be resumed only once, so this handler must be invoked at most once
        // per continuation.
        continuation.resume(errorCode.asFailure())
    }
}
