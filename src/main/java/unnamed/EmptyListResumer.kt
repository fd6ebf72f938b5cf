package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class EmptyListResumer(
    private val continuation: Continuation<List<Book>>
) : (String) -> Unit {

    /**
     * The error message is dropped, so the caller gets an empty list instead of an error.
     */
    override fun invoke(p1: String) {
        continuation.resume(emptyList())
    }
}
