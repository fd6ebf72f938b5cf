/*
 * Hosts the Settings list and carries out what SettingPresenterImpl asks for: option and passcode
 * dialogs, progress dialogs, logout, account linking, profile image picking and page navigation.
 * The presenter builds the rows, and notifyItem pushes them into the adapter; most actions end by
 * calling notifyItem again so the rows show the new state. Option and passcode dialogs share the
 * single dialog field, so opening one dismisses the one before it. Results from the image picker,
 * the crop screen and the LINE login come back through onActivityResult, and every other request
 * code is forwarded to FacebookManager.
 */
package com.belroto.meb.setting

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.facebook.FacebookManager
import com.belroto.meb.notification.settings.NotificationSettingsActivity
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.webview.model.WebViewPageInitialData
import com.linecorp.linesdk.auth.LineLoginApi
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AppConfig
import unnamed.BookDetailNavigator
import unnamed.CAMERA_REQUEST_CODE
import unnamed.ConnectivityUtils
import unnamed.DatabaseManager
import unnamed.ForceSyncEvent
import unnamed.FragmentSettingBinding
import unnamed.GALLERY_REQUEST_CODE
import unnamed.GlobalVariables
import unnamed.ISettingFragment
import unnamed.LineMatchCallback
import unnamed.LocalizationHelper
import unnamed.LockManager
import unnamed.LogoutListener
import unnamed.ManagerRegistry
import unnamed.SettingMenuItem
import unnamed.SettingsMenuConfig
import unnamed.cropImage
import unnamed.currentPhotoUri
import unnamed.postBus
import unnamed.showSelectImageDialog

/**
 * The Settings tab's root: the rows SettingPresenterImpl builds, its option dialogs, and the pages
 * the rows open.
 */
class NewSettingFragment : Fragment(), ISettingFragment, IBaseRecyclerViewFragmentPresenter {

    companion object {
        @JvmStatic
        fun newInstance() = NewSettingFragment()
    }

    /**
     * Built with this fragment when the fragment is constructed, so the presenter can call back
     * into the ISettingFragment methods below before any view exists.
     */
    private val presenter = SettingPresenterImpl(this)
    private val viewModel = BaseRecyclerViewFragmentViewModel()
    /**
     * The adapter gets the presenter so that row clicks go straight to it, not through this
     * fragment.
     */
    private val adapter = BindableRecyclerViewAdapter(presenter = presenter)
    /**
     * Holds the one open option or passcode dialog; showAlertDialog windows are not kept here and
     * are not dismissed with the view.
     */
    private var dialog: AlertDialog? = null
    private var progress: ProgressDialog? = null

    /**
     * The presenter is registered as a Facebook listener here and unregistered in onDestroyView,
     * so the registration lasts as long as the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentSettingBinding>(inflater, R.layout.fragment_setting, container, false)
        binding.setPresenter(this)
        binding.setViewModel(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        FacebookManager.getInstance().addListener(presenter)
        // Fills the list on first creation; without this call the list stays empty until some
        // action calls notifyItem.
        notifyItem(true)
        return binding.root
    }

    /**
     * Unregisters the Facebook listener and closes any open dialogs before the view goes, so no
     * dialog window stays attached to a destroyed view.
     */
    override fun onDestroyView() {
        FacebookManager.getInstance().removeListener(presenter)
        dialog?.dismiss()
        progress?.dismiss()
        super.onDestroyView()
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        notifyItem(true)
    }

    override val isLoggedIn: Boolean
        get() = ConnectivityUtils.isConnected()

    /**
     * Rebuilds the full row list from the presenter on every call; refreshSettings is passed as
     * isForce, and isContentEmpty is set to false so the list is shown instead of an empty state.
     */
    override fun notifyItem(refreshSettings: Boolean) {
        adapter.updateItems(presenter.buildSettingItems(), isForce = refreshSettings)
        viewModel.isContentEmpty.set(false)
    }

    /**
     * Recreates the whole activity instead of only rebuilding the rows, so every screen in it is
     * laid out again.
     */
    override fun notifyDataChanged() {
        activity?.recreate()
    }

    override fun refreshTheme() {
        notifyItem(true)
    }

    // ---------------------------------------------------------------- dialogs

    private fun showOptions(items: List<SettingMenuItem>) {
        // Dismisses any previous dialog first; the tapped index which maps back into the same
        // items list, and each label comes from the item's toString.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setItems(items.map { it.toString() }.toTypedArray()) { _, which -> presenter.onClickDialogSettingOption(items[which]) }
            .show()
    }

    override fun showLanguageOptions(anchor: View) = showOptions(SettingsMenuConfig.LANGUAGE_OPTIONS.items)

    override fun showShelfSortOptions(anchor: View) = showOptions(presenter.getShelfSortOptions())

    override fun showBookSeriesSortOptions(anchor: View) = showOptions(presenter.getBookSeriesSortOptions())

    override fun showStorageOptions(anchor: View) = showOptions(presenter.getStorageOptions())

    override fun hideStoreOptions() {
        dialog?.dismiss()
    }

    override fun hideStorageOptions() {
        dialog?.dismiss()
    }

    override fun hideMenu() {
        notifyItem(true)
    }

    override fun hideShelfSortOptions() {
        dialog?.dismiss()
    }

    override fun hideBookSeriesSortOptions() {
        dialog?.dismiss()
    }

    override fun dismissError() {
        dialog?.dismiss()
    }

    override fun showAlertDialog(title: String, message: String) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showAlertMessage(message: String) = showAlertDialog("", message)

    override fun showConfirmDialog(title: String, message: String) = showAlertDialog(title, message)

    override fun showMessage(title: String, message: String, indeterminate: Boolean, cancelable: Boolean) {
        progress = ProgressDialog.show(requireContext(), title, message, indeterminate, cancelable)
    }

    override fun hideLinkingProgress() {
        progress?.dismiss()
    }

    /**
     * Shows the current user id and the API host in a plain alert.
     */
    override fun showDebugMenu() {
        showAlertDialog("Debug", "user ${GlobalVariables.getUserId()}\nserver ${AppConfig.apiHost}")
    }

    // ---------------------------------------------------------------- shelf and account

    override fun switchToTab(tab: String) {
        BookDetailNavigator.navigateToMyShelf(requireActivity())
    }

    override fun startShelfSync() {
        // Sync is started by posting ForceSyncEvent on the event bus; whatever subscribes to that
        // event does the syncing.
        ForceSyncEvent().postBus()
    }

    override fun refreshBookThumbnails() {
        // Runs in GlobalScope on the IO dispatcher, so the refresh keeps going after the fragment
        // is destroyed.
        GlobalScope.launch(Dispatchers.IO, block = RefreshThumbnailsCoroutine())
    }

    /**
     * Logging out forgets the saved token, so the login screen does not log the user back in.
     */
    override fun logOut() {
        // The update binds the current profile's user name; if there is no profile, null is bound
        // and, under SQL comparison rules, no row matches. The database is closed before the
        // presenter state is reset and the activity is told about the logout.
        val database = DatabaseManager.getInstance().openDatabase()
        database.execSQL("UPDATE users SET enc_token = '', device_token = '' WHERE user_name = ?;",
            arrayOf<Any?>(GlobalVariables.getCurrentUserProfile()?.userName))
        DatabaseManager.getInstance().closeDatabase()
        presenter.resetAccountState()
        (activity as? LogoutListener)?.onLogoutSuccess(true)
    }

    /**
     * Logging out with the app lock on asks for the passcode first.
     */
    override fun askPasscodeToLogOut() {
        // A correct passcode goes on to presenter.logOutFacebook, not straight to logOut.
        askPasscode(R.string.passcode_enter) { code ->
            if (LockManager.getInstance().state.checkPasscode(code)) presenter.logOutFacebook()
            else showAlertMessage(getString(R.string.passcode_wrong))
        }
    }

    /**
     * The app lock: with no passcode one is set (typed twice), with one it is removed after it is
     * typed again.
     */
    override fun openPasscodeSettings() {
        val state = LockManager.getInstance().state
        if (state.isPasscodeSet) {
            askPasscode(R.string.passcode_enter) { code ->
                if (state.checkPasscode(code)) state.setPasscode(null) else showAlertMessage(getString(R.string.passcode_wrong))
                // Rebuilds the rows whether or not the passcode matched, so the passcode row
                // reflects the lock state.
                notifyItem(true)
            }
        } else {
            // The second prompt replaces the first in the shared dialog field. For example, "1234"
            // then "1234" sets the passcode, while "123" twice or "1234" then "1243" shows the
            // mismatch message.
            askPasscode(R.string.passcode_new) { first ->
                askPasscode(R.string.passcode_again) { second ->
                    if (first.length == 4 && first == second) state.setPasscode(first)
                    else showAlertMessage(getString(R.string.passcode_mismatch))
                    notifyItem(true)
                }
            }
        }
    }

    /**
     * Reuses the shared dialog field; OK hands the typed text to onCode, and Cancel only rebuilds
     * the rows.
     */
    private fun askPasscode(titleId: Int, onCode: (String) -> Unit) {
        val input = EditText(requireContext()).apply { id = R.id.passcode_input }
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext()).setTitle(titleId).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onCode(input.text.toString()) }
            .setNegativeButton(R.string.cancel) { _, _ -> notifyItem(true) }
            .show()
    }

    override fun linkFacebookAccount() {
        FacebookManager.getInstance().matchWithFacebookAccount(requireActivity())
    }

    override fun linkLineAccount() {
        // The request code 64500 must match the LINE branch in onActivityResult, or the login
        // result falls through to FacebookManager.
        ManagerRegistry.lineManager.startLogin(this, 64500)
    }

    override fun pickProfileImage(anchor: View) {
        showSelectImageDialog(anchor)
    }

    /**
     * Results that are not RESULT_OK return early, so none of the branches below sees them,
     * including the forward to FacebookManager. A gallery or camera image goes to cropping first,
     * and the cropped result is then uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            GALLERY_REQUEST_CODE -> cropImage(this, data, null)
            CAMERA_REQUEST_CODE -> cropImage(this, null, currentPhotoUri)
            // UCrop.getOutput reads the cropped image's Uri from the result intent, and the
            // presenter uploads it as the profile image.
            UCrop.REQUEST_CROP -> presenter.uploadImageProfile(UCrop.getOutput(data!!), context) {}
            // If the result has no credential or no token, the safe-call chain ends and nothing is
            // sent. Otherwise the LINE token is matched against the user's own token, which
            // becomes "" when there is none; success rebuilds the rows and failure shows the
            // server message.
            64500 -> LineLoginApi.getLoginResultFromIntent(data).lineCredential?.accessToken?.tokenString?.let { lineToken ->
                UsersAPI.userMatchLineToUser(ManagerRegistry.userManager.getToken().orEmpty(), lineToken,
                    LineMatchCallback(GlobalVariables.getCurrentUserProfile(), { notifyItem(true) }, { _, message -> showAlertMessage(message) }))
            }
            else -> FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Reports a logout that did not succeed (false) to the hosting activity, if it is a
     * LogoutListener.
     */
    override fun close() {
        (activity as? LogoutListener)?.onLogoutSuccess(false)
    }

    // ---------------------------------------------------------------- pages

    override fun openChangePassword() = BookDetailNavigator.navigateToChangePassword(requireActivity())

    override fun openEditProfile() = BookDetailNavigator.navigateToEditProfile(requireActivity())

    override fun openNotificationSettings() = NotificationSettingsActivity.start(requireContext())

    override fun openContactUs() = BookDetailNavigator.navigateToContactUs(requireActivity(), true)

    override fun openRegister(bookmarked: Boolean) = BookDetailNavigator.navigateToCreateUser(requireActivity())

    override fun openScanner() = BookDetailNavigator.navigateToScannerPage(requireActivity(), false, "")

    override fun openMyDevices() = openWebPage(AppConfig.deviceUrl, R.string.setting_my_devices)

    override fun openMyOrderHistory() = openWebPage(AppConfig.orderHistoryUrl, R.string.setting_my_order_history)

    override fun openMySubscription() = openWebPage(AppConfig.subscriptionUrl, SettingMenuItem.MY_SUBSCRIPTION.stringId)

    override fun openMyPrivilege() = openWebPage(AppConfig.privilegeUrl, R.string.setting_my_privilege)

    override fun openMyBuffet() = openWebPage(AppConfig.buffetUrl, R.string.setting_my_subscription_buffet)

    /**
     * Unlike the other pages, this URL is built from baseUrl plus a fixed query instead of coming
     * from its own AppConfig entry.
     */
    override fun openMyMebCoin() = openWebPage(AppConfig.baseUrl + "webview.php?action=my_meb_coin", R.string.setting_my_meb_coin)

    override fun openMyTheOne() = openWebPage(AppConfig.customerInfoUrl, R.string.setting_my_the_one)

    /**
     * The account pages open in the app's web view, which adds the user's token.
     */
    private fun openWebPage(url: String, titleId: Int) {
        // The page title is looked up through LocalizationHelper instead of getString, so it
        // follows that helper's language setting.
        BookDetailNavigator.navigateToWebViewActivityNew(requireActivity(),
            WebViewPageInitialData.createWithPageTitle(url, true, true, LocalizationHelper.getLocalizedString(titleId)))
    }
}
