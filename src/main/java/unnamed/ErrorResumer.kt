/*
 * Resumes a suspended book-detail load with a failure result that wraps the given failure.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ErrorResumer(
    private val continuation: Continuation<BookDetailResult>
) : (BookDetailFailure) -> Unit {

    override fun invoke(failure: BookDetailFailure) {
        continuation.resume(BookDetailResult.failure(failure))
    }
}
