/*
 * Error callback that forwards only the description to onError, dropping the error code and
 * throwable.
 */
package unnamed

internal class FollowErrorHandler(
    private val onError: (String) -> Unit,
) : (Int, String, Throwable?) -> Unit {
    override fun invoke(errorCode: Int, description: String, throwable: Throwable?) {
        onError(description)
    }
}
