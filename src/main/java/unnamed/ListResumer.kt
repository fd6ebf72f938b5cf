/*
 * Resumes a suspended coroutine with the book list it receives, passing the list on as it is.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ListResumer(
    private val continuation: Continuation<List<Book>>
) : (List<Book>) -> Unit {

    override fun invoke(books: List<Book>) {
        continuation.resume(books)
    }
}
