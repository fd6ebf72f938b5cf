/*
 * Loads notification settings into a view model and toggles them optimistically. attachView and
 * onClickTapToRetry fetch the settings. onClickItem flips an item's selection before the server
 * call and reverts it on failure. The item's isLoading works as a per-item lock, and
 * viewModel.errorVisible stays set while a request is pending.
 */
package com.belroto.meb.notification.settings

import android.view.View
import unnamed.ConnectivityUtils
import unnamed.ItemListViewModel
import unnamed.LocalizedText
import unnamed.NotificationManager
import unnamed.NotificationSettingItem
import unnamed.NotificationSettingsView
import unnamed.PushNotificationSettingItem
import unnamed.ReviewError
import unnamed.SettingItem
import unnamed.toBusinessModelWithPush
import unnamed.toBusinessModels
import unnamed.toSettingViewModels

class NotificationSettingsPresenterImpl(
    private val notificationManager: NotificationManager,
    private val viewModel: ItemListViewModel
) : NotificationSettingsContract.NotificationSettingsPresenter {
    private var view: NotificationSettingsView? = null

    override fun onClickItem(item: SettingItem) {
        // The target value is computed first, so a true selection becomes false and the reverts
        // below can restore it with !isSelected.
        val isSelected = !item.isSelected.get()
        // A click on an item whose request is still pending is ignored.
        if (item.isLoading.get())
            return
        item.isLoading.set(true)
        item.isSelected.set(isSelected)
        viewModel.errorVisible.set(true)
        // When offline, the flip and both flags are undone and a toast is shown without calling
        // the server.
        if (!ConnectivityUtils.isConnected()) {
            item.isSelected.set(!isSelected)
            viewModel.errorVisible.set(false)
            item.isLoading.set(false)
            view?.showToast("No internet connection. Cannot connect to server")
            return
        }
        var businessModels: MutableList<LocalizedText> = mutableListOf()
        when (item) {
            is NotificationSettingItem -> {
                // A NotificationSettingItem is merged with the view model's lastItem, while a push
                // item sends every visible item; any other item type leaves the list empty.
                val notificationItem = viewModel.lastItem
                    ?: return
                businessModels =
                    item.toBusinessModelWithPush(notificationItem).toMutableList()
            }
            is PushNotificationSettingItem -> {
                businessModels = viewModel.visibleItems.toBusinessModels().toMutableList()
            }
        }
        if (businessModels.isEmpty())
            return
        // On success only the flags are cleared, so the new selection stays. On failure a toast is
        // chosen by error type, then the selection and flags are reverted.
        notificationManager.setNotificationSettings(businessModels, {
            viewModel.errorVisible.set(false)
            item.isLoading.set(false)
        }) {
            when (it) {
                is ReviewError.NetworkOrAPI -> {
                    view?.showToast(it.message)
                }
                ReviewError.UnknownError -> {
                    view?.showToast("No internet connection. Cannot connect to server")
                }
            }
            item.isSelected.set(!isSelected)
            viewModel.errorVisible.set(false)
            item.isLoading.set(false)
            view?.showToast("No internet connection. Cannot connect to server")
        }
    }

    override fun onDismiss() {
        view?.close()
    }

    override fun onItemClick(view: View) {}

    override fun onClickTapToRetry() {
        viewModel.showLoading()
        loadSettings()
    }

    override fun attachView(view: NotificationSettingsView) {
        this.view = view
        loadSettings()
    }

    /**
     * On success the view model's items are replaced and the visible ones shown; on failure the
     * empty state is shown.
     */
    fun loadSettings() {
        notificationManager.getNotificationSettings({
            viewModel.updateItems(it.toSettingViewModels())
            view?.showItems(viewModel.visibleItems)
        }, {
            viewModel.showEmpty()
        })
    }

    override fun onLoadMore() {

    }

    override fun detachView() {
        // With the view cleared, later callbacks skip view updates through the safe calls.
        view = null
    }
}
