/*
 * Combines the subscriber, retry-row and click callbacks with attach and detach, refresh,
 * mark-read and retry actions, giving the notification list screen one presenter contract.
 */
package com.belroto.meb.notification.list

import com.belroto.meb.notification.TapToRetryPresenter
import unnamed.NotificationListScreenView
import unnamed.NotificationSubscriber

interface NotificationPresenter : NotificationSubscriber, TapToRetryPresenter, NotificationListPresenter {
    fun attachView(view: NotificationListScreenView)
    fun detachView()

    fun refreshNotifications()

    fun markAllRead()
    fun onRefresh()
    fun onClickTapToRetry()
}
