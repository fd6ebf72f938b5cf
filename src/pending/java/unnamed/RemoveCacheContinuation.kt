package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RemoveCacheContinuation(
    private val continuation: Continuation<WishListUpdateResult>,
    private val coroutine: UpdateBookWishListCoroutine
) : Function0<Unit> {
    /**
     * Resumes with a false result first, then removes the book id from the wish list set and posts
     * the removal event.
     */
    override fun invoke() {
        continuation.resume(WishListUpdateResult(false))
        FollowManager.getWishBookIds(coroutine.followManager).remove(coroutine.bookId)
        Bus.post(RemoveBookFromWishListEvent())
    }

}
