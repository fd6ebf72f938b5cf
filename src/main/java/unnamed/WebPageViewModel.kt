/*
 * Holds data-binding state for a web page screen: loading and error visibility, a retry flag,
 * progress values and an error message that starts as the localized connection-failure text.
 */
package unnamed

import android.view.View

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

class WebPageViewModel {
    companion object

    val loadingVisible = ObservableBoolean(true)
    val errorVisibility = ObservableInt(View.VISIBLE)
    val isRetrying = ObservableBoolean(false)

    val message = ObservableField(LocalizationHelper.getLocalizedString(R.string.error_description_connection_failure))

    init {
        // The callback fires only on later changes to message, by which time tapToRetry below is
        // set; the starting text is not copied to it.
        message.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                val obsField = observable as ObservableField<String>
                tapToRetry.setMessage(obsField.get())
            }
        })
    }

    val tapToRetry = TapToRetryViewModel()

    /**
     * The web page screen's state: load progress, the loading bar, and the tap-to-retry panel with
     * its error text.
     */
    val progressState = ObservableField(0)
    val loadingState = ObservableField(false)
    val tapToRetryState = ObservableField(false)
    val errorState = ObservableField("")
    val showProgress = ObservableBoolean(false)
    val progress = ObservableInt(0)
}
