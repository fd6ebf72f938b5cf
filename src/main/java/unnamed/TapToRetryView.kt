/*
 * Contract for a list screen with loading and tap-to-retry states.
 */
package unnamed

interface TapToRetryView {
    fun runWithState(item: CommentItem, block: () -> Unit)
    fun showErrorCode(code: Int?, message: String?)
    fun showTapToRetry(tryAutomatically: Boolean, message: String? = null)
    fun showItems(items: List<SeeAllPickedCommentViewModel>)
    fun setLoading(isLoading: Boolean)
    fun hideLoadingAndShowTapToRetry(message: String? = null)
    /**
     * Expected to reflect the state last set through setLoading.
     */
    fun isLoading(): Boolean
    fun hideTapToRetry()
    fun isTapToRetryShown(): Boolean
    /**
     * The one default method: it passes no message, so the message falls back to its null default.
     */
    fun showError() = hideLoadingAndShowTapToRetry()
}
