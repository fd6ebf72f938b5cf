/*
 * Passes each book-detail failure unchanged to the wrapped callback.
 */
package unnamed

class ErrorForwarder(
    private val onError: (BookDetailFailure) -> Unit
) : (BookDetailFailure) -> Unit {

    override fun invoke(failure: BookDetailFailure) {
        onError(failure)
    }
}
