/*
 * Gathers the settings screen's callbacks into one presenter contract. It extends the six listener
 * interfaces for storage, language, series sort, store option, shelf sort and header, so an
 * implementer must supply all of their methods as well. On top of those it adds click handlers,
 * getters that return SettingMenuItem lists for the option dialogs, and account actions. Handlers
 * that take a View receive the tapped view.
 */
package com.belroto.meb.setting

import android.content.Context
import android.net.Uri
import android.view.View

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

import com.kyleduo.switchbutton.SwitchButton

import unnamed.SettingMenuItem
import unnamed.SettingOptionItem
import unnamed.SettingOptionItemViewModel
import unnamed.SettingSwitchItem

interface ISettingPresenter : ISettingChangeExternalStorageListener, ISettingChangeLanguageListener,
    ISettingSortBookSeriesListener, ISettingStoreOptionListener, ISettingSortMyShelfListener, ISettingHeaderPresenter {
    fun onClickEditProfile()
    fun onClickChangePassword()
    fun onClickMySubscription()
    fun onClickMyBuffet()
    fun onClickMyOrderHistory()
    fun onClickContactUs()
    fun onClickChangeLanguage(view: View)
    fun onClickAppVersion()
    fun onClickMoveToExternalStorage(view: View)
    fun onClickSyncMyShelf()
    fun onClickSyncAllShelfStatus()
    fun onClickSyncReadingPage()
    fun onClickRefreshBookThumbnails()
    fun onClickLogin()
    fun onClickRegister()
    fun onClickLogout()
    fun onClickNotificationSetting()
    fun onClickSortBookSeries(view: View)
    fun onClickSetShowHorizontalRedLinePDF()
    fun onClickSetInvertBackgroundColorPDF()
    fun onClickSetDownloadManager()
    fun onClickSetVerticalScrollReader()
    fun onClickEpubLightMode()
    fun onClickShowEpubPageNumber()
    fun onClickSettingOption(item: SettingOptionItemViewModel, imageView: View)
    fun onClickSettingOptionWithIcon(item: SettingOptionItem)
    /**
     * Passes the SwitchButton along with the item, so the implementer can read or change the
     * switch state directly.
     */
    fun onClickSettingOptionWithSwitch(item: SettingSwitchItem, button: SwitchButton)
    fun onClickDialogSettingOption(item: SettingMenuItem)
    fun onClickConnectWithLine()
    fun onClickConnectWithFacebook()
    fun onClickSortMyShelf(view: View)
    fun onClickMyDevice()
    fun onClickScanner()
    fun onClickLockScreenPassword()
    fun onClickMyPrivilege()
    fun onClickMyMebCoin()
    fun onClickMyTheOne()
    fun getStoreOptions(): List<SettingMenuItem>
    fun getStorageOptions(): List<SettingMenuItem>
    fun getBookSeriesSortOptions(): List<SettingMenuItem>
    fun getShelfSortOptions(): List<SettingMenuItem>
    /**
     * Produces the rows for the settings list, each typed as IBaseAdapterItemWithDiffCallback.
     */
    fun buildSettingItems(): List<IBaseAdapterItemWithDiffCallback>
    fun resetAccountState()
    /**
     * Both imagePath and context are nullable, and onSuccess is the only completion callback in
     * this signature.
     */
    fun uploadImageProfile(imagePath: Uri?, context: Context?, onSuccess: () -> Unit)
}
