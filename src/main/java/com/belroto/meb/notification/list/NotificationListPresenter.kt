/*
 * Declares click callbacks for notification rows and for settings.
 */
package com.belroto.meb.notification.list

import unnamed.NotificationCommentBase

interface NotificationListPresenter {

    fun onClickNotification(item: NotificationCommentBase)
    fun onClickSetting()
}
