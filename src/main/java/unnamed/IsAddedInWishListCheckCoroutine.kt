/*
 * Adapts the callback-based wish and follow list load into a suspending Boolean answer for one
 * book.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Passing this to WishListCheckResumeAction gives that action access to manager and bookId.
 */
internal class IsAddedInWishListCheckCoroutine(
    val manager: FollowManager,
    val bookId: Int,
) : suspend (CoroutineScope) -> Boolean {

    /**
     * Suspends until WishListCheckResumeAction resumes it; a failed load resumes it with false.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = suspendCoroutine { continuation ->
        manager.userGetWishAndFollowList(
            onSuccess = WishListCheckResumeAction(continuation, this),
            onFail = { continuation.resume(false) },
        )
    }
}
