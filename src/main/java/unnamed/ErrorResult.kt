/*
 * Sealed error type whose only case wraps a private message string.
 */
package unnamed

sealed class ErrorResult {
    data class ApiOrNetworkError(
        private val message: String
    ) : ErrorResult()
}
