/*
 * Drives the settings screen: it turns the setting manager's menu lists into one flat list of
 * adapter rows, and it maps each row or dialog click to a handler by its SettingMenuItem. Most
 * handlers flip or set a value on the shared ManagerRegistry.settingManager and then ask the view
 * to refresh. Others only ask the view to open a screen or a picker. Facebook linking starts from
 * a row click, and its outcome comes back through the inherited listener callbacks, which restore
 * the app lock and update the linked state. A main-thread Handler and a tap counter count quick
 * taps on the version row to reveal a debug menu.
 */
package com.belroto.meb.setting

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.user.model.editprofilepicture.UserEditProfilePicture
import com.belroto.meb.facebook.BaseMyFacebookManagerListener
import com.belroto.meb.facebook.FacebookManager
import com.belroto.meb.pinlock.BaseActivity
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import com.kyleduo.switchbutton.SwitchButton
import org.json.JSONObject
import unnamed.AppConfig
import unnamed.ManagerRegistry
import unnamed.AppVersionItem
import unnamed.BookSeriesSort
import unnamed.AppVersion
import kotlinx.coroutines.launch
import unnamed.IoScope
import unnamed.DatabaseHelper
import unnamed.GlobalVariables
import unnamed.ISettingFragment
import unnamed.LocalizationHelper
import unnamed.LockManager
import unnamed.SettingHeaderItem
import unnamed.SettingMenuItem
import unnamed.SettingOptionItem
import unnamed.SettingOptionItemViewModel
import unnamed.SettingOptionSets
import unnamed.SettingSwitchItem
import unnamed.SortMode
import unnamed.ResourceUtils
import unnamed.StringResources
import unnamed.UiScope
import unnamed.UserHeaderViewModel
import unnamed.orDefault

/**
 * Every UI action goes through the view. The listener base class is how Facebook match results
 * reach onMatchFBSuccess, onMatchFBFailed and onUserCancel.
 */
class SettingPresenterImpl(
    val view: ISettingFragment
) : BaseMyFacebookManagerListener(),
    ISettingPresenter {

    /**
     * Counts taps on the version row since the last reset. It is only read and written on the main
     * thread, through onClickAppVersion and resetClickRunnable.
     */
    private var clickCount = 0
    private val maxClickCount = 5
    private val delayMillis = 1000L
    /**
     * Posts on the main looper, so resetClickRunnable runs on the same thread as the click
     * handlers that change clickCount.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each tap removes and reposts this same instance, so at most one reset is pending at any
     * time.
     */
    private val resetClickRunnable = Runnable { clickCount = 0 }

    /**
     * Reached from onClickRefreshBookThumbnails. The view does the actual refresh.
     */
    fun refreshBookThumbnails() {
        view.refreshBookThumbnails()
    }

    /**
     * Gives the view the rows for its store-view dialog. Picking one comes back through
     * onClickDialogSettingOption as STORE_OPTIONS_GRID, STORE_OPTIONS_LIST or
     * STORE_OPTIONS_CANCEL.
     */
    override fun getStoreOptions(): List<SettingMenuItem> {
        return SettingOptionSets.store().items
    }

    override fun getStorageOptions(): List<SettingMenuItem> {
        return SettingOptionSets.storage().items
    }

    /**
     * Rows come out in the declaration order of BookSeriesSort. Any enum value without a branch is
     * dropped by mapNotNull, so adding a value adds no row until a mapping is written here.
     */
    override fun getBookSeriesSortOptions(): List<SettingMenuItem> =
        BookSeriesSort.values().mapNotNull {
            when (it) {
                BookSeriesSort.SAME_AS_SHELF -> SettingMenuItem.SORT_BOOK_SERIES_SAME_SHELF
                BookSeriesSort.ASCENDING -> SettingMenuItem.SORT_BOOK_SERIES_ASCENDING
                BookSeriesSort.DESCENDING -> SettingMenuItem.SORT_BOOK_SERIES_DESCENDING
                else -> null
            }
        }.toList()

    /**
     * Same pattern as the book series list: SortMode order is kept, and unmapped modes get no row.
     * Each row here must also have a branch in onClickDialogSettingOption, or picking it does
     * nothing.
     */
    override fun getShelfSortOptions(): List<SettingMenuItem> =
        SortMode.values().mapNotNull {
            when (it) {
                SortMode.SORT_BY_RECENT_ACTIVITY -> SettingMenuItem.SORT_BOOK_BY_RECENT_ACTIVITY
                SortMode.SORT_BY_TITLE -> SettingMenuItem.SORT_BOOK_BY_TITLE
                SortMode.SORT_BY_AUTHOR -> SettingMenuItem.SORT_BOOK_BY_AUTHOR
                SortMode.SORT_BY_PUBLISHER -> SettingMenuItem.SORT_BOOK_BY_PUBLISHER
                SortMode.SORT_BY_CATEGORY -> SettingMenuItem.SORT_BOOK_BY_CATEGORY
                SortMode.SORT_BY_BOUGHT_DATE -> SettingMenuItem.SORT_BOOK_BY_BOUGHT
                else -> null
            }
        }.toList()

    /**
     * Builds the list in a fixed order: user header, main menu rows, then the account, reader,
     * shelf, advanced and general sections, then the version row. Each section gets a title header
     * only when its item list is non-empty. Row values are read from settingManager at call time,
     * so the view must call this again after a setting changes to show it.
     */
    override fun buildSettingItems(): List<IBaseAdapterItemWithDiffCallback> {
        // May be null when no user is signed in. The header then gets orDefault values, and
        // getProfileImageUrl is not called.
        val user = ManagerRegistry.userManager.getCurrentUser()

        val userHeaderItem = UserHeaderViewModel(
            userName = user?.userName.orDefault(),
            displayName = user?.displayName.orDefault(),
            profileImageUrl = (if (user != null) ManagerRegistry.userManager.getProfileImageUrl(false) else null).orDefault(),
            vip = AppConfig.showAccountInfo
        )

        val settingItems = mutableListOf<IBaseAdapterItemWithDiffCallback>()

        settingItems.add(userHeaderItem)

        val settingManager = ManagerRegistry.settingManager

        // Rows are built in the order the main menu lists them, one row per item.
        for (item in settingManager.settingMenus.mainMenu.items) {
            val settingItem = when (item) {
                SettingMenuItem.SYNC_MY_SHELF -> SettingOptionItemViewModel(settingType = item)
                // The icon rows carry their linked state in enabled. onClickSettingOptionWithIcon
                // receives them back when they are tapped.
                SettingMenuItem.CONNECT_WITH_FACEBOOK -> SettingOptionItem(
                    ResourceUtils.getDrawable(R.mipmap.ic_share_facebook),
                    enabled = settingManager.isFacebookLinked,
                    settingType = item
                )
                SettingMenuItem.CONNECT_WITH_LINE -> SettingOptionItem(
                    ResourceUtils.getDrawable(R.mipmap.ic_share_line),
                    enabled = settingManager.isLineLinked,
                    settingType = item
                )
                // These named cases build the same row as the else branch. They only list which
                // items this section expects.
                SettingMenuItem.EDIT_PROFILE -> SettingOptionItemViewModel(null, item)
                SettingMenuItem.CHANGE_PASSWORD -> SettingOptionItemViewModel(null, item)
                SettingMenuItem.NOTIFICATION -> SettingOptionItemViewModel(null, item)
                SettingMenuItem.LOGOUT -> SettingOptionItemViewModel(null, item)
                else -> SettingOptionItemViewModel(null, item)
            }
            settingItems.add(settingItem)
        }

        // For example, with an empty accountMenu there is no header and no rows, and the reader
        // section follows the main rows directly.
        if (settingManager.settingMenus.accountMenu.items.isNotEmpty()) {
            val titleTxt = LocalizationHelper.getLocalizedString(R.string.setting_title_profile)
            settingItems.add(SettingHeaderItem(titleTxt))
        }

        for (item in settingManager.settingMenus.accountMenu.items) {
            val settingItem = when (item) {
                SettingMenuItem.MY_ORDER_HISTORY -> SettingOptionItemViewModel(null, item)
                SettingMenuItem.MY_SUBSCRIPTION -> SettingOptionItemViewModel(null, item)
                SettingMenuItem.MY_PRIVILEGE -> SettingOptionItemViewModel(null, item)
                SettingMenuItem.MY_DEVICES -> SettingOptionItemViewModel(null, item)
                SettingMenuItem.MY_THE_ONE -> SettingOptionItemViewModel(null, item)
                SettingMenuItem.SCANNER -> SettingOptionItemViewModel(null, item)
                SettingMenuItem.MY_MEB_COIN -> SettingOptionItemViewModel(null, item)
                else -> SettingOptionItemViewModel(null, item)
            }
            settingItems.add(settingItem)
        }

        if (settingManager.settingMenus.readerMenu.items.isNotEmpty()) {
            val titleTxt = LocalizationHelper.getLocalizedString(R.string.setting_title_reader)
            settingItems.add(SettingHeaderItem(titleTxt))
        }
        for (item in settingManager.settingMenus.readerMenu.items) {
            val settingItem = when (item) {
                // This switch is checked when isVerticalScrollReader is false.
                // onClickSetVerticalScrollReader toggles the stored flag, so the shown state and
                // the flag stay opposite.
                SettingMenuItem.VERTICAL_SCROLL_READER -> SettingSwitchItem(
                    !settingManager.isVerticalScrollReader, item)
                SettingMenuItem.INVERT_BACKGROUND_COLOR_PDF -> SettingSwitchItem(
                    settingManager.isInvertBackgroundColorPdf, item)
                SettingMenuItem.SHOW_PDF_HORIZONTAL_RED_LINE -> SettingSwitchItem(
                    settingManager.isShowPdfHorizontalRedLine, item)
                SettingMenuItem.SYNC_READING_PAGE -> SettingSwitchItem(
                    settingManager.isSyncReadingPage, item)
                SettingMenuItem.SHOW_EPUB_PAGE_NUMBER -> SettingSwitchItem(
                    settingManager.isShowEpubPageNumber, item)
                else -> SettingOptionItemViewModel(null, item)
            }
            settingItems.add(settingItem)
        }

        if (settingManager.settingMenus.shelfMenu.items.isNotEmpty()) {
            val titleTxt = LocalizationHelper.getLocalizedString(R.string.setting_title_my_shelf)
            settingItems.add(SettingHeaderItem(titleTxt))
        }
        for (item in settingManager.settingMenus.shelfMenu.items) {
            val settingItem = when (item) {
                // The row's secondary text is the localized name of the current shelf sort mode,
                // taken from its stringId.
                SettingMenuItem.SORT_MYSHELF_BY -> SettingOptionItemViewModel(
                    LocalizationHelper.getLocalizedString(settingManager.currentSortMode.stringId), item)
                // A null bookSeriesSort is shown as SAME_AS_SHELF. Nothing is written back here.
                SettingMenuItem.SORT_BOOK_SERIES -> SettingOptionItemViewModel(
                    LocalizationHelper.getLocalizedString((settingManager.bookSeriesSort ?: BookSeriesSort.SAME_AS_SHELF).stringId), item)
                SettingMenuItem.LOCK_SCREEN_PASSWORD -> SettingSwitchItem(settingManager.isLockScreenPassword, item)
                SettingMenuItem.SYNC_ALL_SHELF_STATUS -> SettingSwitchItem(settingManager.isSyncAllShelfStatus, item)
                SettingMenuItem.REFRESH_BOOK_THUMBNAILS -> SettingOptionItemViewModel(null, item)
                // The label shows storeLocale only when it differs from AppConfig.defaultLocale.
                // It is empty when the two match or storeLocale is null.
                SettingMenuItem.MOVE_TO_EXTERNAL_STORAGE -> SettingOptionItemViewModel(
                    name = (GlobalVariables.storeLocale?.takeIf { it != AppConfig.defaultLocale } ?: ""), settingType = item)
                SettingMenuItem.DOWNLOAD_MANAGER -> SettingSwitchItem(settingManager.isDownloadManager, item)
                else -> SettingOptionItemViewModel(null, item)
            }
            settingItems.add(settingItem)
        }

        if (settingManager.settingMenus.advancedMenu.items.isNotEmpty()) {
            val titleTxt = LocalizationHelper.getLocalizedString(R.string.setting_title_advance)
            settingItems.add(SettingHeaderItem(titleTxt))
        }
        for (item in settingManager.settingMenus.advancedMenu.items) {
            val settingItem = when (item) {
                // The advanced menu builds these three items the same way the shelf menu does, so
                // an item listed in either menu renders identically.
                SettingMenuItem.REFRESH_BOOK_THUMBNAILS -> SettingOptionItemViewModel(null, item)
                SettingMenuItem.MOVE_TO_EXTERNAL_STORAGE -> SettingOptionItemViewModel(
                    name = (GlobalVariables.storeLocale?.takeIf { it != AppConfig.defaultLocale } ?: ""), settingType = item
                )
                SettingMenuItem.DOWNLOAD_MANAGER -> SettingSwitchItem(settingManager.isDownloadManager, item)
                else -> SettingOptionItemViewModel(null, item)
            }
            settingItems.add(settingItem)
        }

        if (settingManager.settingMenus.generalMenu.items.isNotEmpty()) {
            val titleTxt = LocalizationHelper.getLocalizedString(R.string.setting_title_general)
            settingItems.add(SettingHeaderItem(titleTxt))
        }
        for (item in settingManager.settingMenus.generalMenu.items) {
            val settingItem = when (item) {
                // Any language index other than StringResources.THAI is labelled English.
                SettingMenuItem.CHANGE_LANGUAGE -> SettingOptionItemViewModel(
                    LocalizationHelper.getLocalizedString(
                        if (LocalizationHelper.currentLanguageIndex() == StringResources.THAI) R.string.thai_language else R.string.english_language), item)
                SettingMenuItem.CONTACT_US -> SettingOptionItemViewModel(null, item)
                else -> SettingOptionItemViewModel(null, item)
            }
            settingItems.add(settingItem)
        }

        // The version row always goes last. Its clicks are counted by onClickAppVersion.
        val appVer = AppVersion.version

        settingItems.add(AppVersionItem(appVer))


        return settingItems.toList()
    }

    /**
     * Logs out of Facebook first and then asks the view to log out. goToLoginOrLock reaches this
     * when no app passcode is set.
     */
    fun logOutFacebook() {
        FacebookManager.getInstance().logOut()

        view.logOut()
    }

    /**
     * Clears the current user kept by the user manager, then dismisses any error shown by the
     * view.
     */
    override fun resetAccountState() {
        ManagerRegistry.userManager.clear()

        view.dismissError()
    }

    /**
     * With an app passcode enabled the passcode is asked and Facebook is not logged out; only
     * without a passcode does logout run.
     */
    fun goToLoginOrLock() {
        // Both login and logout clicks land here, and the view is switched to the mybook tab
        // before either branch runs.
        view.switchToTab("mybook")

        val hasAppPasscode = LockManager.getInstance().appLock.isEnabled

        if (hasAppPasscode) {
            view.askPasscodeToLogOut()
        } else {
            logOutFacebook()
        }
    }

    /**
     * Called after a successful Facebook match. It marks the cached profile as premium, tells the
     * user, requests a settings refresh, and records the linked state so the Facebook row reads as
     * linked.
     */
    fun markFacebookLinked() {
        val user = GlobalVariables.getCurrentUserProfile()
        user.premium = true
        view.showAlertDialog("Facebook Info.", "Your account have been successfully linked with Facebook. Now, you can login using Facebook Login feature")
        view.notifyItem(refreshSettings = true)

        val settingManager = ManagerRegistry.settingManager
        settingManager.isFacebookLinked = true
    }

    // Enough quick taps on the app version open the debug menu.
    override fun onClickAppVersion() {
        // Cancels the pending reset so the one-second window restarts from this tap.
        handler.removeCallbacks(resetClickRunnable)

        // For example, six taps with less than 1000 ms between each: taps one to five reach counts
        // 1 to 5 and each schedules a reset, and the sixth reaches 6, which is greater than 5, so
        // the debug menu opens. A pause of 1000 ms or more lets the reset run and starts over from
        // 0.
        clickCount++

        if (clickCount > maxClickCount) {
            view.showDebugMenu()
            // After the debug menu opens, the counter is cleared on the next main-loop turn, so
            // six more quick taps are needed to open it again.
            handler.post(resetClickRunnable)
        } else {
            handler.postDelayed(resetClickRunnable, delayMillis)
        }
    }

    override fun onClickCancelChangeExternalDialog() {
        view.hideStorageOptions()
    }

    override fun onClickCancelStoreOptionDialog() {
        view.hideStoreOptions()
    }

    override fun onClickChangeLanguage(anchor: View) {
        view.showLanguageOptions(anchor)
    }

    override fun onClickChangePassword() {
        view.openChangePassword()
    }

    /**
     * Linking only starts when the account is not yet linked. The BaseActivity listener is cleared
     * and the app lock is turned off here. onMatchFBSuccess, onMatchFBFailed and onUserCancel each
     * turn the lock back on, so any new outcome callback must do the same.
     */
    override fun onClickConnectWithFacebook() {
        if (!ManagerRegistry.settingManager.isFacebookLinked) {
            BaseActivity.setListener(null)
            LockManager.getInstance().enabled = false

            if (!ManagerRegistry.settingManager.isFacebookLinked) {
                view.showMessage("Facebook Linking", "Linking MEB account with Facebook...Please wait.", true, false)

                view.linkFacebookAccount()
            } else {
                view.showAlertDialog("Facebook Info.", "Your account have been successfully linked with Facebook. Now, you can login using Facebook Login feature")
            }
        }
    }

    override fun onClickConnectWithLine() {
        // An already-linked LINE account makes this a no-op. There is no unlink path here.
        if (!ManagerRegistry.settingManager.isLineLinked) {
            // Link line
            view.linkLineAccount()
        }
    }

    override fun onClickContactUs() {
        view.openContactUs()
    }

    /**
     * Routes choices from the language, shelf sort, series sort, store and storage dialogs. Any
     * other item is ignored.
     */
    override fun onClickDialogSettingOption(settingItem: SettingMenuItem) {
        when (settingItem) {
            SettingMenuItem.CHANGE_LANGUAGE_THAI -> onClickThai()
            SettingMenuItem.CHANGE_LANGUAGE_ENG -> onClickEng()
            SettingMenuItem.SORT_BOOK_BY_RECENT_ACTIVITY -> onClickSortShelfRecentActivity()
            SettingMenuItem.SORT_BOOK_BY_TITLE -> onClickSortShelfTitle()
            SettingMenuItem.SORT_BOOK_BY_AUTHOR -> onClickSortShelfAuthor()
            SettingMenuItem.SORT_BOOK_BY_PUBLISHER -> onClickSortShelfPublisher()
            SettingMenuItem.SORT_BOOK_BY_CATEGORY -> onClickSortShelfCategory()
            SettingMenuItem.SORT_BOOK_BY_BOUGHT -> onClickSortShelfBoughtDate()
            SettingMenuItem.SORT_BOOK_SERIES_SAME_SHELF -> onClickSortBookSeriesSameAsShelf()
            SettingMenuItem.SORT_BOOK_SERIES_DESCENDING -> onClickSortBookSeriesDescending()
            SettingMenuItem.SORT_BOOK_SERIES_ASCENDING -> onClickSortBookSeriesAscending()
            SettingMenuItem.STORE_OPTIONS_GRID -> onClickShowStoreViewAsGrid()
            SettingMenuItem.STORE_OPTIONS_LIST -> onClickShowStoreViewAsList()
            SettingMenuItem.STORE_OPTIONS_CANCEL -> onClickCancelStoreOptionDialog()
            SettingMenuItem.CHANGE_STORAGE_OPTIONS_SELECT_PATH -> onClickSelectFolder()
            SettingMenuItem.CHANGE_STORAGE_OPTIONS_DEFAULT -> onClickSetDefault()
            SettingMenuItem.CHANGE_STORAGE_OPTIONS_CANCEL -> onClickCancelChangeExternalDialog()
            else -> {}
        }
    }

    override fun onClickEditImageProfile(anchor: View) {
        view.pickProfileImage(anchor)
    }

    override fun onClickEditProfile() {
        view.openEditProfile()
    }

    /**
     * Sets the language flag, then asks the view for a data change and a settings rebuild so the
     * language row label follows the new choice. onClickThai does the same with false.
     */
    override fun onClickEng() {
        val settingManager = ManagerRegistry.settingManager
        settingManager.isEnglishLanguage = true
        view.notifyDataChanged()
        view.notifyItem(refreshSettings = true)
    }

    override fun onClickEpubLightMode() {
        val settingManager = ManagerRegistry.settingManager
        settingManager.isEpubLightMode = !settingManager.isEpubLightMode
    }

    override fun onClickLockScreenPassword() {
        view.openPasscodeSettings()
    }

    override fun onClickLogin() {
        goToLoginOrLock()
    }

    override fun onClickLogout() {
        goToLoginOrLock()
    }

    override fun onClickMoveToExternalStorage(anchor: View) {
        view.showStorageOptions(anchor)
    }

    override fun onClickMyBuffet() {
        view.openMyBuffet()
    }

    override fun onClickMyDevice() {
        view.openMyDevices()
    }

    override fun onClickMyMebCoin() {
        view.openMyMebCoin()
    }

    override fun onClickMyOrderHistory() {
        view.openMyOrderHistory()
    }

    override fun onClickMyPrivilege() {
        view.openMyPrivilege()
    }

    override fun onClickMySubscription() {
        view.openMySubscription()
    }

    override fun onClickMyTheOne() {
        view.openMyTheOne()
    }

    override fun onClickNotificationSetting() {
        view.openNotificationSettings()
    }

    override fun onClickRefreshBookThumbnails() {
        refreshBookThumbnails()
    }

    override fun onClickRegister() {
        view.openRegister(true)
    }

    override fun onClickScanner() {
        view.openScanner()
    }

    /**
     * Stores storeLocale as the storage path and the current userId as its owner, then closes the
     * menu and the storage dialog.
     */
    override fun onClickSelectFolder() {
        ManagerRegistry.settingManager.storagePath = GlobalVariables.storeLocale
        ManagerRegistry.settingManager.storageOwner = GlobalVariables.userId
        view.hideMenu()
        view.hideStorageOptions()
    }

    /**
     * Stores the same path and owner as onClickSelectFolder. It then shows the localized copy
     * warning through a confirm dialog instead of closing the menu.
     */
    override fun onClickSetDefault() {
        ManagerRegistry.settingManager.storagePath = GlobalVariables.storeLocale
        ManagerRegistry.settingManager.storageOwner = GlobalVariables.userId
        view.showConfirmDialog(LocalizationHelper.getLocalizedString(R.string.copy_dialog_warning_header),
            LocalizationHelper.getLocalizedString(R.string.copy_dialog_warning_deatil))
        view.hideStorageOptions()
    }

    override fun onClickSetDownloadManager() {
        val settingManager = ManagerRegistry.settingManager
        var currentDownloadManager = settingManager.isDownloadManager
        settingManager.isDownloadManager = !currentDownloadManager
    }

    override fun onClickSetInvertBackgroundColorPDF() {
        val settingManager = ManagerRegistry.settingManager
        settingManager.isInvertBackgroundColorPdf = !settingManager.isInvertBackgroundColorPdf
    }

    override fun onClickSetShowHorizontalRedLinePDF() {
        val settingManager = ManagerRegistry.settingManager
        settingManager.isShowPdfHorizontalRedLine = !settingManager.isShowPdfHorizontalRedLine
    }

    override fun onClickSetVerticalScrollReader() {
        val settingManager = ManagerRegistry.settingManager
        settingManager.isVerticalScrollReader = !settingManager.isVerticalScrollReader
    }

    /**
     * Every row first passes the isInternetAvailable gate. Each recognised type then calls its
     * handler and returns. Unrecognised types, including icon and switch rows routed elsewhere, do
     * nothing.
     */
    override fun onClickSettingOption(settingItem: SettingOptionItemViewModel, anchor: View) {
        if (!isInternetAvailable(settingItem.settingType)) {
            return
        }
        when (settingItem.settingType) {
            SettingMenuItem.SYNC_MY_SHELF -> {
                onClickSyncMyShelf()
                return
            }
            SettingMenuItem.EDIT_PROFILE -> {
                onClickEditProfile()
                return
            }
            SettingMenuItem.CHANGE_PASSWORD -> {
                onClickChangePassword()
                return
            }
            SettingMenuItem.NOTIFICATION -> {
                onClickNotificationSetting()
                return
            }
            SettingMenuItem.LOGOUT -> {
                onClickLogout()
                return
            }
            SettingMenuItem.MY_ORDER_HISTORY -> {
                onClickMyOrderHistory()
                return
            }
            SettingMenuItem.MY_SUBSCRIPTION -> {
                onClickMySubscription()
                return
            }
            SettingMenuItem.MY_PRIVILEGE -> {
                onClickMyPrivilege()
                return
            }
            SettingMenuItem.MY_DEVICES -> {
                onClickMyDevice()
                return
            }
            SettingMenuItem.MY_MEB_COIN -> {
                onClickMyMebCoin()
                return
            }
            SettingMenuItem.MY_THE_ONE -> {
                onClickMyTheOne()
                return
            }
            SettingMenuItem.SCANNER -> {
                onClickScanner()
                return
            }
            SettingMenuItem.SORT_MYSHELF_BY -> {
                onClickSortMyShelf(anchor)
                return
            }
            SettingMenuItem.SORT_BOOK_SERIES -> {
                onClickSortBookSeries(anchor)
                return
            }
            SettingMenuItem.MOVE_TO_EXTERNAL_STORAGE -> {
                onClickMoveToExternalStorage(anchor)
                return
            }
            SettingMenuItem.CHANGE_LANGUAGE -> {
                onClickChangeLanguage(anchor)
                return

            }
            SettingMenuItem.CONTACT_US -> {
                onClickContactUs()
                return
            }
            SettingMenuItem.REGISTER -> {
                onClickRegister()
                return
            }
            SettingMenuItem.LOGIN -> {
                onClickLogin()
                return
            }
            SettingMenuItem.REFRESH_BOOK_THUMBNAILS -> {
                onClickRefreshBookThumbnails()
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Only the Facebook and LINE rows are handled. Both are gated the same way as plain rows.
     */
    override fun onClickSettingOptionWithIcon(settingItem: SettingOptionItem) {
        if (!isInternetAvailable(settingItem.settingType)) {
            return
        }
        when (settingItem.settingType) {
            SettingMenuItem.CONNECT_WITH_FACEBOOK -> {
                onClickConnectWithFacebook()
                return
            }
            SettingMenuItem.CONNECT_WITH_LINE -> {
                onClickConnectWithLine()
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * When the gate rejects a switch row, settingItem.checked and the stored setting are both left
     * unchanged.
     */
    override fun onClickSettingOptionWithSwitch(settingItem: SettingSwitchItem, anchor: SwitchButton) {
        if (!isInternetAvailable(settingItem.settingType)) {
            return
        }

        // Keeps the row's checked equal to the widget, so a later rebuild or diff of the list
        // does not flip the switch back.
        settingItem.checked = anchor.isChecked

        when (settingItem.settingType) {
            SettingMenuItem.VERTICAL_SCROLL_READER -> {
                onClickSetVerticalScrollReader()
                return
            }
            SettingMenuItem.INVERT_BACKGROUND_COLOR_PDF -> {
                onClickSetInvertBackgroundColorPDF()
                return
            }
            SettingMenuItem.SHOW_PDF_HORIZONTAL_RED_LINE -> {
                onClickSetShowHorizontalRedLinePDF()
                return
            }
            SettingMenuItem.SYNC_READING_PAGE -> {
                onClickSyncReadingPage()
                return
            }
            SettingMenuItem.SHOW_EPUB_PAGE_NUMBER -> {
                onClickShowEpubPageNumber()
                return
            }
            SettingMenuItem.LOCK_SCREEN_PASSWORD -> {
                onClickLockScreenPassword()
                return
            }
            SettingMenuItem.SYNC_ALL_SHELF_STATUS -> {
                onClickSyncAllShelfStatus()
                return
            }
            SettingMenuItem.DOWNLOAD_MANAGER -> {
                onClickSetDownloadManager()
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Toggles the stored flag. The switch row built for SHOW_EPUB_PAGE_NUMBER reads this flag
     * directly.
     */
    override fun onClickShowEpubPageNumber() {
        ManagerRegistry.settingManager
            .let {
                it.isShowEpubPageNumber = !it.isShowEpubPageNumber
            }
    }

    override fun onClickShowStoreViewAsGrid() {
        val settingManager = ManagerRegistry.settingManager
        settingManager.setStoreViewGrid()
    }

    override fun onClickShowStoreViewAsList() {
        val settingManager = ManagerRegistry.settingManager
        settingManager.setStoreViewList()
    }

    override fun onClickSortBookSeries(anchor: View) {
        view.showBookSeriesSortOptions(anchor)
    }

    override fun onClickSortBookSeriesAscending() {
        setBookSeriesSort(BookSeriesSort.ASCENDING)
    }

    override fun onClickSortBookSeriesDescending() {
        setBookSeriesSort(BookSeriesSort.DESCENDING)
    }

    override fun onClickSortBookSeriesSameAsShelf() {
        setBookSeriesSort(BookSeriesSort.SAME_AS_SHELF)
    }

    override fun onClickSortMyShelf(anchor: View) {
        view.showShelfSortOptions(anchor)
    }

    override fun onClickSortShelfAuthor() {
        setShelfSort(SortMode.SORT_BY_AUTHOR)
    }

    override fun onClickSortShelfBoughtDate() {
        setShelfSort(SortMode.SORT_BY_BOUGHT_DATE)
    }

    override fun onClickSortShelfCategory() {
        setShelfSort(SortMode.SORT_BY_CATEGORY)
    }

    override fun onClickSortShelfPublisher() {
        setShelfSort(SortMode.SORT_BY_PUBLISHER)
    }

    override fun onClickSortShelfRecentActivity() {
        setShelfSort(SortMode.SORT_BY_RECENT_ACTIVITY)
    }

    override fun onClickSortShelfTitle() {
        setShelfSort(SortMode.SORT_BY_TITLE)
    }

    /**
     * The shelf's sync version is reset to 0 after the flag changes, so the next sync starts over
     * with the new sync-all setting.
     */
    override fun onClickSyncAllShelfStatus() {
        // Toggling this twice still resets the version twice, so each change forces the full
        // restart described above.
        val settingManager = ManagerRegistry.settingManager
        settingManager.isSyncAllShelfStatus = !settingManager.isSyncAllShelfStatus
        val myBookManager = ManagerRegistry.myBookManager
        myBookManager.resetMyBookVersion()
    }

    override fun onClickSyncMyShelf() {
        syncMyShelf()
    }

    override fun onClickSyncReadingPage() {
        val settingManager = ManagerRegistry.settingManager
        settingManager.isSyncReadingPage = !settingManager.isSyncReadingPage
    }

    override fun onClickThai() {
        val settingManager = ManagerRegistry.settingManager
        settingManager.isEnglishLanguage = false
        view.notifyDataChanged()
        view.notifyItem(refreshSettings = true)
    }

    /**
     * The progress is hidden before the result is handled, so any alert shown by
     * handleFacebookMatchResult is not covered by it. A null error is passed on as an empty
     * string.
     */
    override fun onMatchFBFailed(error: String?, errorData: JSONObject?) {
        view.refreshTheme()
        view.hideLinkingProgress()
        handleFacebookMatchResult(error ?: "")
        LockManager.getInstance().enabled = true
    }

    /**
     * The lock is turned back on only after markFacebookLinked has stored the linked state.
     */
    override fun onMatchFBSuccess(data: JSONObject?) {
        view.refreshTheme()
        view.hideLinkingProgress()
        markFacebookLinked()
        LockManager.getInstance().enabled = true
    }

    /**
     * A cancelled link changes no linked state. It only restores the theme and the lock.
     */
    override fun onUserCancel() {
        view.refreshTheme()
        LockManager.getInstance().enabled = true
    }

    /**
     * Returns false only when the view reports no logged-in user and the item is marked
     * isUseInternet. In that case the alert is shown here, so callers just return. Items without
     * isUseInternet always pass, logged in or not.
     */
    private fun isInternetAvailable(settingType: SettingMenuItem): Boolean {
        val isLoggedIn = view.isLoggedIn
        val isUseInternet = settingType.isUseInternet

        if (!isLoggedIn && isUseInternet) {
            view.showAlertMessage("No internet connection. Cannot connect to server")
            return false
        }

        return true
    }

    /**
     * Shows the shelf tab before starting the sync.
     */
    private fun syncMyShelf() {
        view.switchToTab("mybook")
        view.startShelfSync()
    }

    /**
     * Matches server error codes by substring, checked in this order. An "already matched" reply
     * is treated as success and marks the account linked if it was not already. App-id mismatches
     * also log out of Facebook before alerting.
     */
    private fun handleFacebookMatchResult(error: String) {
        if (error.contains("USERuserMatchUserToFBUserIsAlreadyMatch")) {
            val settingManager = ManagerRegistry.settingManager
            if (!settingManager.isFacebookLinked) {
                settingManager.setFacebookMatched(true)
                view.showAlertDialog("Facebook Info.", "Your account have been successfully linked with Facebook. Now, you can login using Facebook Login feature")
                view.notifyItem(refreshSettings = true)
            }
        } else if (error.contains("USERuserMatchUserToFBDuplicateFacebookId")) {
            view.showAlertDialog("Facebook Linking Problem", "Your Facebook account was already used, Please login to other Facebook account and try again")
        } else if (error.contains("USERuserMatchUserToFBInvalidInputFacebookToken")) {
            view.showAlertDialog("Facebook Linking Problem", "No Facebook Information (token) Found !")
        } else if (error.contains("USERuserMatchUserToFBNotFoundAppIdFromFacebookToken")) {
            FacebookManager.getInstance().logOut()
            view.showAlertMessage("Fail to login, please try again.")
        } else if (error.contains("USERuserMatchUserToFBFBAppIdDontMatchAppId")) {
            FacebookManager.getInstance().logOut()
            view.showAlertMessage("Fail to login, please try again.")
        } else {
            view.showAlertMessage("Fail to login, $error")
        }
    }

    /**
     * Hides the picker before notifyItem(), which is called without refreshSettings, unlike
     * setBookSeriesSort.
     */
    private fun setShelfSort(sort: SortMode) {
        ManagerRegistry.settingManager.currentSortMode = sort
        view.hideShelfSortOptions()
        view.notifyItem()
    }

    /**
     * Requests a full settings refresh so the SORT_BOOK_SERIES row label picks up the new value.
     */
    private fun setBookSeriesSort(sort: BookSeriesSort) {
        ManagerRegistry.settingManager.bookSeriesSort = sort
        view.hideBookSeriesSortOptions()
        view.notifyItem(refreshSettings = true)
    }

    /**
     * The upload runs on IoScope. Each result handler moves to UiScope before touching the view,
     * because view calls must run on the UI thread.
     */
    override fun uploadImageProfile(imagePath: Uri?, context: Context?, onSuccess: () -> Unit) {
        IoScope.launch {
            ManagerRegistry.userManager.uploadProfilePicture(imagePath)
                .onSuccess {
                    // onSuccess runs only after the view has been told to refresh, and only on
                    // success.
                    UiScope.launchTask {
                        view.notifyItem(true)
                        onSuccess()
                    }
                }
                .onFail {
                    UiScope.launchTask {
                        when (it) {
                            // An invalid token closes the view instead of alerting. Failure values
                            // without a branch show nothing.
                            UserEditProfilePicture.Fail.InvalidInputToken -> {
                                view.close()
                            }
                            UserEditProfilePicture.Fail.InvalidUserID -> {
                                view.showAlertDialog("", "Invalid user id.")
                            }
                            UserEditProfilePicture.Fail.InvalidAppID -> {
                                view.showAlertDialog("", "Invalid app id.")
                            }
                            UserEditProfilePicture.Fail.InvalidAppPlatform -> {
                                view.showAlertDialog("", "Invalid platform id.")
                            }
                            UserEditProfilePicture.Fail.InvalidUserLogoFile -> {
                                view.showAlertDialog("", "Invalid picture file.")
                            }
                            UserEditProfilePicture.Fail.NetworkFail -> {
                                view.showAlertDialog("", ResourceUtils.getString(R.string.book_detail_error_network_error))
                            }
                            else -> {}
                        }
                    }
                }
        }
    }
}
