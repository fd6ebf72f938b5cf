/*
 * Bundles the observable flags and texts that a screen binds to for its loading, empty, error,
 * retry and banner states. Constructor arguments set the starting emptyVisible and progressVisible
 * values. The title and message go to a not-found model that always uses the Shelf type.
 */
package unnamed

import androidx.databinding.ObservableField
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.lifecycle.MutableLiveData

import com.belroto.meb.view.viewmodel.ContentNotFoundType
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

open class EmptyStateViewModel(
        emptyVisible: Boolean = true,
        progressVisible: Boolean = true,
        title: String? = null,
        message: CharSequence? = null
) : BaseViewModel() {
    val loadingVisible = ObservableBoolean(false)

    val retryEnabled = ObservableBoolean(true)

    val contentNotFoundViewModel = ContentNotFoundViewModel(title, message, ContentNotFoundType.Shelf)

    val tapToRetryViewModel = TapToRetryViewModel()

    val overlayAlpha = ObservableFloat(0.3f)

    val shelfVisible = ObservableBoolean(false)

    /**
     * Whenever dimmed changes, overlayAlpha follows it: 1 while dimmed, 0.3 otherwise. The
     * callback fires only on later changes, so overlayAlpha's starting value of 0.3 is what
     * matches the initial false.
     */
    val dimmed = ObservableBoolean(false).apply {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                overlayAlpha.set(if ((sender as ObservableBoolean).get()) 1f else 0.3f)
            }
        })
    }

    val bannerVisible = ObservableBoolean(false)

    val errorVisible = ObservableBoolean(false)

    val retryVisible = ObservableBoolean(false)

    val emptyVisible = ObservableBoolean(emptyVisible)

    val progressVisible = ObservableBoolean(progressVisible)

    val searchText = MutableLiveData<String>()

    val noticeText = ObservableField<String>()

    val subText = ObservableField<String>()

    val retryEvent = SingleLiveEvent<Boolean>()
}
