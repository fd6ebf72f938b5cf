package unnamed

import android.view.View

/**
 * The settings screen as SettingPresenterImpl drives it; each member is named as the presenter
 * calls it, and its comment says what the presenter asks of it there.
 */
interface ISettingFragment {
    /** Whether the server can be reached; items that need it are refused when not. */
    val isLoggedIn: Boolean

    /** Refresh the book thumbnails. */
    fun openSettings()
    /** Logging out: back to the login screen. */
    fun showMenu()
    fun dismissError()
    /** Logging out with the app lock on: the passcode is asked first. */
    fun showEmptyState()
    /** Switch to the tab of this name ("mybook" is the shelf). */
    fun showToast(tab: String)
    /** Sync the shelf. */
    fun hideSearch()
    /** Rebuild the rows; refreshSettings also rereads the stored settings. */
    fun notifyItem(refreshSettings: Boolean = false)
    /** The language changed: every text again. */
    fun notifyDataChanged()
    fun refreshTheme()
    /** Close the progress shown by showMessage. */
    fun showLoading()
    fun showMessage(title: String, message: String, indeterminate: Boolean, cancelable: Boolean)
    /** Start the Facebook log-in that links the account. */
    fun showTip()
    /** Start the LINE log-in that links the account. */
    fun showSearch()
    fun showAlertDialog(title: String, message: String)
    fun showAlertMessage(message: String)
    fun showConfirmDialog(title: String, message: String)
    /** The option dialogs: language, shelf sort, series sort, storage. */
    fun setHighlighted(anchor: View)
    fun setFocused(anchor: View)
    fun setClickListener(anchor: View)
    fun setVisible(anchor: View)
    /** Close the open option dialog (store, storage, shelf sort, series sort). */
    fun hideStoreOptions()
    fun hideProgress()
    fun hideMenu()
    fun showNetworkError()
    fun showError()
    /** The pages: change password, edit profile, notification settings, passcode, contact us, register. */
    fun refreshList()
    fun openShare()
    fun saveState()
    fun openLogin()
    fun showContent()
    fun setBookmarked(bookmarked: Boolean)
    /** The account web pages: devices, order history, subscriptions, privileges, buffet, MEB Coin, The One. */
    fun openMyDevices()
    fun hideTip()
    fun finish()
    fun restoreState()
    fun scrollToTop()
    fun loadNextPage()
    fun onRetry()
    /** The scanner. */
    fun showProgress()
    fun showDebugMenu()
    /** Pick a new profile picture. */
    fun setEnabled(anchor: View)
    /** The token is no longer valid. */
    fun close()
}
