package unnamed

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.belroto.meb.R
import com.belroto.meb.view.mutableLiveDataOf
import com.belroto.meb.view.viewmodel.ContentNotFoundType
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel

open class BookshelfViewModel(
    val editable: Boolean = false
) : EmptyStateViewModel(false, false, StringUtils.getLocalizedString(R.string.empty_shelf_title)) {

    val viewState: MutableLiveData<ViewMode> = mutableLiveDataOf(ViewMode.LIST)
    /**
     * The collection page shown; null for the main shelf.
     */
    val clickEvent: MutableLiveData<ContentState?> = MutableLiveData()
    /**
     * The filter chosen in the filter dialog; null when none is.
     */
    val selectedItemEvent: MutableLiveData<ModeValue?> = MutableLiveData()
    val snackbarEvent: MutableLiveData<String?> = MutableLiveData()
    val shelfItems: MutableLiveData<List<Book>> = mutableLiveDataOf(emptyList())
    val focusedPack: MutableLiveData<FocusedPack?> = MutableLiveData()
    val selectionChangedEvent: MutableLiveData<Boolean?> = MutableLiveData()
    val refreshEvent: MutableLiveData<Boolean?> = MutableLiveData()
    val filterApplied = ObservableBoolean(false)
    val manageMode = ObservableBoolean(false)
    /**
     * Whether books are picked in edit mode. The edit bar's binding reads it as progressVisible (its
     * buttons enabled) and as dimmed (their full alpha instead of 0.3).
     */
    val hasSelection: ObservableBoolean get() = progressVisible
    val isAllSelected = ObservableBoolean(false)
    val showSearchResult = ObservableBoolean(false)
    val showShelfContent = ObservableBoolean(true)
    val headerTitle = ObservableField<String>()
    val headerTotalAmount = ObservableField<String>()
    var isArchive = false

    init {
        progressVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                dimmed.set(progressVisible.get())
            }
        })
    }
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
            searchText.value = ""
        }
        if (snackbarEvent.value != null) {
            snackbarEvent.value = null
        }
        if (selectedItemEvent.value != null) {
            selectedItemEvent.value = null
        }
    }
}

/**
 * The shelf's view model on a collection page.
 */
class CollectionShelfViewModel : BookshelfViewModel()

/**
 * The series or magazine pack opened on the shelf.
 */
class FocusedPack(val type: CollectionType, val id: Int, val name: String?)
