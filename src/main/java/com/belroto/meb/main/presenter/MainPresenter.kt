/*
 * Presenter for the main screen that ties a MainView to the shelf, user, notification and download
 * managers and to the event bus. attachView stores the view, subscribes this object to the bus and
 * clears caches; onDestroy unsubscribes and drops the view, which is why every callback and bus
 * handler goes through a nullable view. The navigation item's selected flag is set in onStart and
 * on ReaderOpenedEvent, and onStop reads it to choose between a plain refresh and a shelf sync.
 * Sync results drive error messages, refreshes, dialogs and follow-up steps such as pending-book
 * handling and download resumption.
 */
package com.belroto.meb.main.presenter

import android.net.Uri
import android.os.Build

import androidx.fragment.app.Fragment

import com.belroto.meb.R
import com.belroto.meb.pinlock.BaseActivity

import org.greenrobot.eventbus.Subscribe
import unnamed.AppConfig
import unnamed.ManagerRegistry
import unnamed.IMainPresenter
import unnamed.BookDetailViewPagerHost
import unnamed.BookShelfRepository
import unnamed.ClearNotificationEvent
import unnamed.ConnectivityUtils
import unnamed.ForceSyncEvent
import unnamed.LanguageChangeEvent
import unnamed.LocationStore
import unnamed.MebDatabaseMaintenance
import unnamed.MebDownloadManager
import unnamed.NewNotificationEvent
import unnamed.NotificationManager
import unnamed.PasscodeManager
import unnamed.MainView
import unnamed.ReaderOpenedEvent
import unnamed.ResumeEvent
import unnamed.StringUtils
import unnamed.SyncError
import unnamed.SyncResult
import unnamed.UnactivateResult
import unnamed.SelectableItemViewModel
import unnamed.ThemeUpdatedEvent
import unnamed.UserManager
import unnamed.postBus
import unnamed.subscribeBus
import unnamed.unsubscribeBus

class MainPresenter(val myBookManager: BookShelfRepository = ManagerRegistry.getMyBookManager(),
                    internal val userManager: UserManager = ManagerRegistry.getUserManager(),
                    val notificationManager: NotificationManager = ManagerRegistry.getNotificationManager(),
                    val mebDownloadManager: MebDownloadManager = ManagerRegistry.mebDownloadManager) : IMainPresenter {

    /**
     * Null before attachView and after onDestroy; async callbacks may fire after detach, so all
     * uses are null-safe.
     */
    internal var view: MainView? = null

    @Subscribe
    fun onClearNotificationEvent(@Suppress("UNUSED_PARAMETER") event: ClearNotificationEvent) {
        updateNotificationBadge(true)
    }

    override fun onClickMoveInactiveBooksToCloud() {
        // The view is told to dismiss first; the refresh comes later from the repository callback
        // once the move completes.
        view?.onNegative()
        myBookManager.moveInactiveBooksToCloud { view?.refreshView() }

    }

    override fun onClickMoveInactiveBooksToShelf() {
        view?.onNegative()
        myBookManager.moveInactiveBooksToShelf {
            view?.refreshView()

        }
    }

    override fun onDestroy() {
        // Unsubscribing before nulling the view stops bus handlers from reaching a view that is
        // being destroyed.
        unsubscribeBus()
        view = null
    }

    @Subscribe
    fun onLanguageChange(@Suppress("UNUSED_PARAMETER") event: LanguageChangeEvent) {
        view?.recreate()
    }

    @Subscribe
    fun onNavigateToReader(@Suppress("UNUSED_PARAMETER") event: ReaderOpenedEvent) {
        // Marks navigation as selected so the following onStop clears the flag and refreshes
        // instead of syncing.
        view?.getPresenter()?.selected = true
    }

    @Subscribe
    fun onNewNotification(@Suppress("UNUSED_PARAMETER") event: NewNotificationEvent) {
        updateNotificationBadge()
    }

    override fun onResume() {
        // Broadcast for other subscribers; this presenter has no ResumeEvent handler.
        ResumeEvent().postBus()
    }

    override fun onPause() {
        userManager.saveLanguageMode()
    }

    override fun onStop() {
        val navigationPresenter: SelectableItemViewModel? = view?.getPresenter()
        // Example: onStart sets selected = true, so a normal stop takes this branch and does not
        // sync; the sync runs only once the flag has already been cleared by an earlier stop.
        if (navigationPresenter != null && navigationPresenter.selected) {
            navigationPresenter.selected = false
            view?.refreshView()
        } else {
            syncShelf()
        }

        // Runs on both branches, so the badge is recomputed on every stop.
        updateNotificationBadge()
    }

    override fun onContactTabShown() {
        updateNotificationBadge()
    }

    override fun onStart() {
        view?.getPresenter()?.selected = true
    }

    @Subscribe
    fun onReceivedRequestSyncMyShelf(@Suppress("UNUSED_PARAMETER") event: ForceSyncEvent) {
        // The stored version is reset before the forced sync, so the repository treats the next
        // sync as starting from scratch.
        myBookManager.resetMyBookVersion()
        syncShelf(true)
    }

    @Subscribe
    fun onThemeUpdated(@Suppress("UNUSED_PARAMETER") event: ThemeUpdatedEvent) {
        view?.recreate()
    }

    override fun attachView(view: MainView, isRecreated: Boolean) {
        this.view = view

        // Shows loading only for logged-out users; nothing here hides it again.
        if (!userManager.isLoggedIn()) {
            this.view?.showLoading()
        }

        subscribeBus()
        // Runs on every attach, including recreations after language or theme events.
        clearCaches()

        // The flavor picks which guide layout is passed; both branches register the same
        // setGuideShown callback.
        if (AppConfig.flavor == "ASK") {
            StringUtils.orElseGet(userManager.getSavedUserName(), {
                view.showOverlayGuide(R.layout.overlay_guide_layout, {
                    userManager.setGuideShown()
                })
            })

        } else {
            StringUtils.orElseGet(userManager.getSavedUserName(), {
                view.showOverlayGuide(R.layout.overlay_guide_layout_none_meb, {
                    userManager.setGuideShown()
                })
            })
        }
    }

    override fun refresh() {
        val passcodeManager = PasscodeManager.getInstance()
        // Arms the app lock and clears lockActive, and also clears the listener registered on
        // BaseActivity.
        passcodeManager.getAppLock().setLockFlag(true)
        BaseActivity.setListener(null)
        PasscodeManager.getInstance().lockActive = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun showFragment(fragment: Fragment) {
        // The cast only widens the class type so it fits showOverlayGuideFor's parameter.
        showOverlayGuideFor(fragment.javaClass as Class<Any>)
    }

    override fun handleDeepLink(data: Uri): Boolean {
        val pathSegments = data.pathSegments
        // Example: a URI with host "promocode" and path "/ABC" gives pathSegments ["ABC"], so
        // "ABC" is passed to the view and true is returned; the same host with no path returns
        // false.
        if ("promocode" == data.host && pathSegments.size > 0) {
            val code = pathSegments[0]
            // handle promo code deep link
            view?.handleScannedValue(code)
            return true
        }
        return false
    }

    fun showOverlayGuideFor(c: Class<Any>) {
        // Example: for BookDetailViewPagerHost the key is "_BookDetailViewPagerHost", which is
        // used both for the lookup and for marking the guide as shown.
        val key = "_" + c.simpleName
        // Only this class has a guide; any other fragment class does nothing.
        if (c == BookDetailViewPagerHost::class.java) {
            StringUtils.orElseGet(userManager.getGuideFlag(key), {
                view?.showOverlayGuide(R.layout.overlay_guide_book_detail_layout, {
                    userManager.setGuideShown(key)
                })

            })
        }
    }

    /**
     * Returns silently when logged out or offline; forced = true (forced sync) skips pending-book,
     * reader and download follow-up steps.
     */
    fun syncShelf(forced: Boolean = false) {
        // Both guards return before any repository call, so no callback and no follow-up steps
        // run.
        if (!userManager.isLoggedIn()) return
        if (!ConnectivityUtils.isConnected()) return
        // The follow-up block after fold runs whether the sync result was an error or a success.
        myBookManager.sync { result ->
            result.fold({
                when (it) {
                    is SyncError.Failed -> {
                        view?.showErrorMessage("Sync failed: " + it.message)
                    }
                    SyncError.Unknown -> {
                    }
                    SyncError.Offline -> {}
                }
            }, { success: UnactivateResult ->
                //update UI when sync completed
                if (!success.isSucceeded) {
                    view?.refreshView()
                }
                // A non-empty list of unactivated books triggers the view's positive action.
                if (!success.unActivateBookList.isEmpty()) {
                    view?.onPositive()
                }

                val snapshot = success.failure
                // A sort option is offered only when the returned result is a CollectionChanges.
                if (snapshot is SyncResult.CollectionChanges) {
                    view?.showSortOption(snapshot)
                }
            })

            if (!forced) {
                syncPendingBooks()
                if ("one" == "set") {
                    onShelfEmpty()
                }
                if (Build.MANUFACTURER == "Onyx" && !AppConfig.onyxDisabled) {
                    onReaderClosed()
                }
                resumeDownloads()
            }
        }
    }

    /**
     * With cleared = true the badge is set to 0 instead of the unread count, used when
     * notifications are cleared.
     */
    fun updateNotificationBadge(cleared: Boolean = false) {
        // With the badge feature off, even a cleared event leaves the badge untouched.
        if (!AppConfig.notificationBadgeEnabled) return

        view?.getPresenter()?.let {
            // When not cleared, the unread count from the notification manager is written into the
            // navigation item's observable badge state.
            it.state.badgeCount.set(StringUtils.orDefault(StringUtils.takeIfTrue(cleared, 0), notificationManager.status.unreadCount))
        }
    }

    internal fun syncPendingBooks() {
        // The return leaves syncPendingBooks itself, so a user whose id is already stored is never
        // sent to the store tab again.
        userManager.getCurrentUser()?.let { user ->
            if (LocationStore.isStored(user.serverId)) return
            // Only switches to the store tab when the shelf is empty; the id is stored only if a
            // view exists.
            if (myBookManager.isShelfEmpty()) {
                view?.let {
                    it.showStoreTab()
                    LocationStore.store(user.serverId)
                }
            }
        }
    }

    internal fun onShelfEmpty() {}

    internal fun onReaderClosed() {}

    /**
     * Auto-saved downloads are queued only when the shelf has books.
     */
    internal fun resumeDownloads() {
        // An empty shelf leaves auto-saved downloads unqueued until a later sync finds books.
        if (!myBookManager.isShelfEmpty()) {
            mebDownloadManager.queueDownloadFromAutoSave()
        }
    }

    fun clearCaches() {
        // Both maintenance steps run in this order on every attach.
        MebDatabaseMaintenance.resizeThumbnailCache()
        MebDatabaseMaintenance.renameMediaFiles()
    }

}
