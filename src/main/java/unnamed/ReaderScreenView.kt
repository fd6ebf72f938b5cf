/*
 * Operations that a reader screen offers to the code driving it: loading, content, empty and error
 * states, dialogs and toasts, menu, search, bookmark and tip panels, paging, and saving or
 * restoring state. The interface is internal, so only this module can implement or call it.
 */
package unnamed

import android.view.View

internal interface ReaderScreenView {
    fun showLoading()
    fun showContent()
    fun finish()
    fun refreshList()
    fun scrollToTop()
    fun showEmptyState()
    fun showError()
    fun dismissError()
    fun showNetworkError()
    fun isLoggedIn(): Boolean
    fun openLogin()
    fun onRefresh()

    fun showProgress()
    fun hideProgress()

    fun showMessage(message: CharSequence, title:
    String, isCancelable: Boolean, isDismissible: Boolean)

    /**
     * The title defaults to null, so a caller may pass only a message.
     */
    fun  showAlertDialog(title: String? = null, message: String)

    /**
     * Both flags default to false, so a bare call passes two false values.
     */
    fun notifyItem(isChanged: Boolean = false, isForced: Boolean = false)

    fun onRetry()

    fun close()

    fun onBackClick(view: View)

    fun setVisible(visible: Boolean)

    fun onMenuClick(view: View)

    fun showConfirmDialog(title: String, message: String)

    fun openSettings()

    fun openShare()

    fun onBookmarkClick(view: View)

    fun onSearchClick(view: View)

    fun loadNextPage()

    fun onSettingClick(view: View)

    fun restoreState()

    fun saveState()

    fun showToast(message: String)

    fun showMenu()

    fun hideMenu()
    fun notifyDataChanged()
    fun showSearch()
    fun hideSearch()
    fun refreshTheme()
    fun showTip()
    fun hideTip()

    fun showBookmark()
    fun hideBookmark()
    fun showAlertMessage(message: String)
}
