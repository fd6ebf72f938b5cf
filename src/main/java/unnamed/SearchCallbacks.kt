/*
 * Callback contract for a search screen: retry, back, messages, errors, loading, refresh.
 */
package unnamed

interface SearchCallbacks {
    fun onRetry()
    fun onBack()
    fun showMessage(message: String)
    fun showError()
    fun hideLoading()
    fun refresh()
}
