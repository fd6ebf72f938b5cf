/*
 * Callback that reports a picked-comment result as an ErrorSource.
 */
package unnamed

interface PickedCommentCallback : BaseCallback {
    fun onResult(errorSource: ErrorSource)
}
