package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.LiveDataExtension

open class BookshelfViewModel(
    val editable: Boolean = false
) : EmptyStateViewModel(
    emptyTitle = StringUtils.getLocalizedString(R.string.empty_shelf_title),
    emptyIcon = EmptyStateDefaults.defaultIcon()
) {

    val viewState: LiveValue<ContentState> = LiveDataExtension.mutableLiveDataOf(ContentState.LIST)
    val clickEvent: LiveValue<BookShelfMinItem> = LiveValue()
    val selectedItemEvent: LiveValue<SelectedItemEvent> = LiveValue()
    val snackbarEvent: LiveValue<SnackbarEvent> = LiveValue()
    val shelfItems: LiveValue<List<Book>> = LiveDataExtension.mutableLiveDataOf(emptyList())
    /**
     * Plain mutable set, not observed; changes to it notify no one.
     */
    val selectedBooks = mutableSetOf<Book>()

    /**
     * Clears the search text, snackbar event and selected-item event, writing each only when it
     * holds a value so observers aren't notified again for no change.
     */
    fun resetState() {
        if (!searchText.value.isNullOrEmpty()) {
            searchText.set("")
        }
        if (snackbarEvent.value != null) {
            snackbarEvent.set(null)
        }
        if (selectedItemEvent.value != null) {
            selectedItemEvent.set(null)
        }
    }
}
