/*
 * Suspends while the manager fetches the wish and follow lists, handing the continuation and this
 * object to WishListCheckResumeAction for the Boolean answer about bookId.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

internal class IsAddedInWishListCheckCoroutine(
    val manager: FollowManager,
    val bookId: Int,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean = suspendCoroutine { continuation ->
        manager.userGetWishAndFollowList(
            onSuccess = WishListCheckResumeAction(continuation, this),
            onFail = IgnoreResultHandler,
        )
    }
}
