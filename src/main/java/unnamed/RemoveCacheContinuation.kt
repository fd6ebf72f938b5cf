/*
 * Invoked as a callback: resumes the waiting coroutine with a false flag, removes the book id from
 * the wish set, then posts a removal event.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RemoveCacheContinuation(
    private val continuation: Continuation<TextFlag>,
    private val coroutine: UpdateBookWishListCoroutine
) : Function0<Unit> {
    override fun invoke() {
        continuation.resume(TextFlag(false))
        coroutine.followManager.wishBookIds.remove(coroutine.bookId)
        postBus(RemoveBookFromWishListEvent())
    }

}
