/*
 * Resumes a waiting list request with an empty list and ignores the message.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class EmptyListResumer(
    private val continuation: Continuation<List<Book>>
) : (String) -> Unit {

    override fun invoke(message: String) {
        continuation.resume(emptyList())
    }
}
