package com.belroto.meb.notification.list

import com.belroto.meb.notification.TapToRetryPresenter
import unnamed.ReaderView
import unnamed.ShelfView

/**
 * Presenter for the notification list. attachView and detachView must be called in pairs.
 */
interface NotificationPresenter : ShelfView, TapToRetryPresenter, NotificationListPresenter {
    fun attachView(view: ReaderView)
    fun detachView()

    fun refreshNotifications()

    fun markAllRead()
    fun onRefresh()
    fun onClickTapToRetry()
}
