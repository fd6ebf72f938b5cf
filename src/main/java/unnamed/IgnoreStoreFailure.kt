package unnamed

/**
 * Free-book failure: the promo code was already used. Failure is the outcome of a search that
 * ignores the store filters.
 */
object IgnoreStoreFailure : FreeBookFailure() {
    sealed class Failure {
        object Empty : Failure()
        object NetworkError : Failure()
        class ApiError(val code: Int, val description: String) : Failure()
        class ParseError(val api: String, val method: String) : Failure()
    }
}
