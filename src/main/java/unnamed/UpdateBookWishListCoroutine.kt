/*
 * Suspends while a book is added to or removed from the user's wish list through the users API,
 * producing a TextFlag result.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

internal class UpdateBookWishListCoroutine(
    val followManager: FollowManager,
    val isAdd: Boolean,
    val bookId: Int,
    val bookName: String,
    val price: Double,
) : suspend (CoroutineScope) -> TextFlag {

    override suspend fun invoke(scope: CoroutineScope): TextFlag = suspendCoroutine { continuation ->
        val value = followManager.userManager.getToken()
        // Without a token no request is sent; the coroutine resumes at once with a false flag and
        // a log-in message.
        if (value == null) {
            continuation.resumeWith(Result.success(TextFlag(false, "Token not found. Please log in again")))
        } else if (isAdd) {
            UsersAPI.userAddItemToWishList(value, "book", bookId, ContinuationResumeAction(continuation, this), ErrorResultContinuation(continuation))
        } else {
            // Removal uses RemoveCacheContinuation on success, while both branches share
            // ErrorResultContinuation for errors.
            UsersAPI.userRemoveItemFromWishList(value, "book", bookId, RemoveCacheContinuation(continuation, this), ErrorResultContinuation(continuation))
        }
    }
}
