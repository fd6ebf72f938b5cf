package unnamed

import android.view.View

/**
 * The settings screen as SettingPresenterImpl drives it; a comment says what the presenter asks of
 * a member where its name does not.
 */
interface ISettingFragment {
    /** Whether the server can be reached; items that need it are refused when not. */
    val isLoggedIn: Boolean

    fun refreshBookThumbnails()
    /** Logging out: back to the login screen. */
    fun logOut()
    fun dismissError()
    /** Logging out with the app lock on: the passcode is asked first. */
    fun askPasscodeToLogOut()
    /** Switch to the tab of this name ("mybook" is the shelf). */
    fun switchToTab(tab: String)
    fun startShelfSync()
    /** Rebuild the rows; refreshSettings also rereads the stored settings. */
    fun notifyItem(refreshSettings: Boolean = false)
    /** The language changed: every text again. */
    fun notifyDataChanged()
    fun refreshTheme()
    /** Close the progress shown by showMessage. */
    fun hideLinkingProgress()
    fun showMessage(title: String, message: String, indeterminate: Boolean, cancelable: Boolean)
    /** Start the Facebook log-in that links the account. */
    fun linkFacebookAccount()
    /** Start the LINE log-in that links the account. */
    fun linkLineAccount()
    fun showAlertDialog(title: String, message: String)
    fun showAlertMessage(message: String)
    fun showConfirmDialog(title: String, message: String)
    /** The option dialogs: language, shelf sort, series sort, storage. */
    fun showLanguageOptions(anchor: View)
    fun showShelfSortOptions(anchor: View)
    fun showBookSeriesSortOptions(anchor: View)
    fun showStorageOptions(anchor: View)
    /** Close the open option dialog (store, storage, shelf sort, series sort). */
    fun hideStoreOptions()
    fun hideStorageOptions()
    fun hideMenu()
    fun hideShelfSortOptions()
    fun hideBookSeriesSortOptions()
    /** The pages: change password, edit profile, notification settings, passcode, contact us, register. */
    fun openChangePassword()
    fun openEditProfile()
    fun openNotificationSettings()
    fun openPasscodeSettings()
    fun openContactUs()
    fun openRegister(bookmarked: Boolean)
    /** The account web pages: devices, order history, subscriptions, privileges, buffet, MEB Coin, The One. */
    fun openMyDevices()
    fun openMyOrderHistory()
    fun openMySubscription()
    fun openMyPrivilege()
    fun openMyBuffet()
    fun openMyMebCoin()
    fun openMyTheOne()
    fun openScanner()
    fun showDebugMenu()
    fun pickProfileImage(anchor: View)
    /** The token is no longer valid. */
    fun close()
}
