/*
 * Holds a list screen's items and its loading, empty and error flags for data binding. showLoading
 * and showEmpty swap the loading and empty flags, while updateItems replaces the item contents in
 * place and hides both.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

class ItemListViewModel {
    val loadingVisible = ObservableBoolean(true)
    val emptyVisible = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)

    val items: MutableList<IBaseAdapterItemViewModel> = ArrayList()

    /**
     * Refers to the items list itself and is never reassigned here, so it shows whatever
     * updateItems last put in.
     */
    var visibleItems: List<IBaseAdapterItemViewModel> = items
        private set

    /**
     * The last visible item if it is a PushNotificationSettingItem; null for an empty list or any
     * other type.
     */
    val lastItem: PushNotificationSettingItem?
        get() {
            if (visibleItems.isNotEmpty()) {
                return visibleItems[visibleItems.size - 1] as? PushNotificationSettingItem
            }
            return null
        }

    fun showLoading() {
        loadingVisible.set(true)
        emptyVisible.set(false)
    }

    fun showEmpty() {
        loadingVisible.set(false)
        emptyVisible.set(true)
    }

    fun updateItems(value: List<IBaseAdapterItemViewModel>) {
        this.items.clear()
        this.items.addAll(value)
        this.loadingVisible.set(false)
        this.emptyVisible.set(false)
    }

    val retryViewModel: TapToRetryViewModel = TapToRetryViewModel(
        isTextVisible = true,
        localizedText = ""
    )

}
