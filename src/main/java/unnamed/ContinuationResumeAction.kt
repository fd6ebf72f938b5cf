/*
 * When invoked, resumes the suspended caller with TextFlag(true), then adds the book to the wish
 * list, posts a bus event and logs analytics.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ContinuationResumeAction(
    private val continuation: Continuation<TextFlag>,
    private val params: UpdateBookWishListCoroutine
) : () -> Unit {
    override fun invoke() {
        continuation.resume(TextFlag(true))
        params.followManager.wishBookIds.add(params.bookId)
        postBus(Placeholder())
        AnalyticsHelper.logEvent(GlobalVariables.appContext, StoreEvent.BookSaleItem(params.bookId, params.bookName, params.price))
    }
}
