/*
 * Holds toolbar state for data-bound views and observers. Plain values are ObservableFields, and
 * menu items and loading are observed through LiveData. The option-menu button starts hidden but
 * enabled.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

class MyShelfToolbarViewModel : BaseViewModel() {
    val title = ObservableField<String>()
    val showOptionMenuButton = ObservableBoolean(false)
    val optionMenuButtonEnabled = ObservableBoolean(true)
    val optionMenuItem = MutableLiveData<List<BaseMenuItem>>()
    val manageButtonLabel = ObservableField<String>()
    /**
     * loading is a SingleLiveEvent, unlike the MutableLiveData above.
     */
    val loading = SingleLiveEvent<Boolean>()
}
