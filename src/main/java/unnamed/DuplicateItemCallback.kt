/*
 * Turns an error callback of (code, message, throwable) into a TextFlag result for a suspended
 * caller. The continuation always resumes successfully: with true when the message contains
 * "DuplicateItemInWishList", otherwise with false plus the message. Code and throwable are not
 * read.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

internal class DuplicateItemCallback(private val continuation: Continuation<TextFlag>): Lambda<Unit>(3), Function3<Int, String, Throwable?, Unit> {

    override fun invoke(code: Int, exception: String, throwable: Throwable?) {
        if (exception.contains("DuplicateItemInWishList")) {
            continuation.resumeWith(Result.success(
                TextFlag(
                    true
                )))
        } else {
            continuation.resumeWith(Result.success(
                TextFlag(
                    false,
                    exception
                )))
        }
    }

}
