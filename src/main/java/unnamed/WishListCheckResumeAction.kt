package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Once the wish list is loaded, resumes the check with whether the book is in it.
 */
internal class WishListCheckResumeAction(
    private val continuation: Continuation<Boolean>,
    private val check: IsAddedInWishListCheckCoroutine
) : () -> Unit {
    override fun invoke() {
        continuation.resume(check.manager.isInWishList(check.bookId))
    }
}
