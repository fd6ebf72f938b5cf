/*
 * Links a list view model, a list screen view and the notification manager, which comes from the
 * registry. attachView stores the view, publishes the current items, and subscribes this presenter
 * to the manager and the event bus. detachView drops both subscriptions. Incoming notification
 * lists pass through toUiModels before they reach the view model. The ViewFlags flags decide which
 * paths run: enabled, hasMore, visible and selected.
 */
package com.belroto.meb.notification.list

import org.greenrobot.eventbus.Subscribe
import unnamed.BookItemLite
import unnamed.ListViewModel
import unnamed.ManagerRegistry
import unnamed.ClearNotificationEvent
import unnamed.NewsNotificationItem
import unnamed.NotificationBusinessModel
import unnamed.NotificationCommentBase
import unnamed.NotificationCommentItem
import unnamed.NotificationManager
import unnamed.NotificationTabClickEvent
import unnamed.NotificationListScreenView
import unnamed.ReplyNotificationItem
import unnamed.ViewFlags
import unnamed.postBus
import unnamed.subscribeBus
import unnamed.toUiModels
import unnamed.unsubscribeBus

class NotificationPresenterImpl(private val viewModel: ListViewModel) : NotificationPresenter {

    /**
     * Nothing in this class sets these flags. It only reads them to choose between branches.
     */
    override val state = ViewFlags()
    private var view: NotificationListScreenView? = null

    override fun attachView(view: NotificationListScreenView) {
        this.view = view
        viewModel.publishItems()
        // The items are published before subscribing, so the view model has content before any
        // manager callbacks arrive.
        notificationManager.subscribe(this)
        subscribeBus()
    }

    override fun setItems(notifications: List<NotificationBusinessModel>) {
        viewModel.showItemsWithHeader(toUiModels(notifications))
        if (state.visible) {
            view?.stopRefreshing()
        }
    }

    override fun markAllRead() {
        // This runs only when the state is not enabled or has no more items. markLatestReceived is
        // called only when the unread count is above zero.
        if (!state.enabled || !state.hasMore) {
            ClearNotificationEvent().postBus()
            if (notificationManager.status.unreadCount > 0) {
                notificationManager.markLatestReceived()
            }
        }
    }

    override fun onRefresh() {
        // Under the same gate, a failed list goes through the retry path, which shows loading and
        // resubscribes. Otherwise the subscriber is refreshed. When the gate is closed, the
        // spinner is simply stopped.
        if (!state.enabled || !state.hasMore) {
            if (viewModel.failed.get()) {
                view?.stopRefreshing()
                onClickTapToRetry()
            } else {
                notificationManager.refreshSubscriber(this)
            }
        } else {
            view?.stopRefreshing()
        }
    }

    override fun refresh() {
        viewModel.setEmptyState(state.enabled)
        if (state.visible) {
            view?.stopRefreshing()
        }
    }

    /**
     * The manager is looked up in the registry on every access rather than cached.
     */
    val notificationManager: NotificationManager
        get() = ManagerRegistry.getNotificationManager()

    /**
     * The item is marked read before it is dispatched. Each branch reaches a handleEvent overload
     * for its smart-cast type. An item of any other type is marked read but not dispatched.
     */
    override fun onClickNotification(item: NotificationCommentBase) {
        item.markAsRead()
        if (item is NotificationCommentItem) {
            view?.handleEvent(item)
        } else if (item is ReplyNotificationItem) {
            view?.handleEvent(item)
        } else if (item is BookItemLite) {
            view?.handleEvent(item)
        } else if (item is NewsNotificationItem) {
            view?.handleEvent(item)
        }
    }

    override fun onClickRecyclerViewItemTapToRetry() {
        // The loading row is swapped for the footer before the current page is requested again.
        viewModel.replaceLoadingWithFooter()
        notificationManager.refreshCurrentPage(this)
    }

    override fun onClickSetting() {
        view?.openNotificationSettings()
    }

    override fun onClickTapToRetry() {
        viewModel.showLoading()
        notificationManager.subscribe(this)
    }

    @Subscribe
    fun onUserClickNotificationTab(event: NotificationTabClickEvent) {
        view?.scrollToTop(false)
        notificationManager.refreshSubscriber(this)
    }

    override fun clearSelection() {
        // The failed state is shown only when enabled is set. The spinner stops independently
        // whenever visible is set.
        if (state.enabled) {
            viewModel.showFailed()
        }
        if (state.visible) {
            view?.stopRefreshing()
        }
    }

    override fun detachView() {
        unsubscribeBus()
        notificationManager.unsubscribe(this)
    }

    override fun appendItems(notifications: List<NotificationBusinessModel>) {
        // The selected flag is passed through so the view model can treat the appended items
        // accordingly.
        viewModel.appendItems(toUiModels(notifications), state.selected)
    }

    override fun refreshNotifications() {
        // The current page is re-requested only while selected is set, and it is skipped while the
        // list already ends in a loading item.
        if (state.selected &&
            !viewModel.hasLoadingItemAtEnd()
        ) {
            notificationManager.refreshCurrentPage(this)
        }
    }

}
