/*
 * Lets the presenter drive the My Cloud page: loading, refresh, progress and filter flags, the
 * header text and count, errors, scrolling, and a confirm dialog.
 */
package unnamed

/**
 * The My Cloud page as its presenter sees it.
 */
interface MyCloudView {
    val viewModel: MyCloudViewModel
    fun onLoadingChanged(flag: Boolean)
    fun onFilterChanged(flag: Boolean)
    fun notifyParentFragment()
    fun onSwipeRefreshChanged(flag: Boolean)
    fun scrollToTop()
    fun showInvalidToken()
    fun showError(error: String)
    /**
     * header may be left out and defaults to null, but bookCount must always be passed, even when
     * it is null.
     */
    fun updateHeader(header: String? = null, bookCount: Int?)
    fun showNoInternet()
    fun onProgressChanged(flag: Boolean)
    fun showConfirmDialog(title: String, message: String, cancelButton: String, confirmButton: String, onConfirmed: () -> Unit)
}
