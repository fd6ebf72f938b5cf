/*
 * Error callback that resumes a waiting coroutine with TextFlag(false, errorMessage) and ignores
 * the error code and throwable.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ErrorResultContinuation(
    private val continuation: Continuation<TextFlag>
) : (Int?, String, Throwable?) -> Unit {

    override fun invoke(errorCode: Int?, errorMessage: String, throwable: Throwable?) {

        continuation.resume(TextFlag(false, errorMessage))

    }

}
