package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * The notification settings screen as its presenter drives it.
 */
interface NotificationSettingsView {
    fun showToast(message: String)

    fun showItems(items: List<IBaseAdapterItemViewModel>)

    fun close()
}
