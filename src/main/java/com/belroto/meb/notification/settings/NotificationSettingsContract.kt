/*
 * Groups the settings presenter's item-click, retry and attach/detach calls with the toolbar
 * callbacks it inherits from ToolbarListener.
 */
package com.belroto.meb.notification.settings

import unnamed.NotificationSettingsView
import unnamed.SettingItem
import unnamed.ToolbarListener

interface NotificationSettingsContract {
    interface NotificationSettingsPresenter : ToolbarListener {
        fun onClickItem(item: SettingItem)
        fun onClickTapToRetry()
        fun detachView()
        fun attachView(view: NotificationSettingsView)
    }
}
