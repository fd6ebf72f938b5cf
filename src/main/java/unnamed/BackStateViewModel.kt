package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The activity's record of whether the page shown can go back within itself.
 */
class BackStateViewModel : ViewModel() {
    val canGoBack = MutableLiveData<Boolean>()

    fun accept(canGoBack: Boolean) {
        this.canGoBack.value = canGoBack
    }
}

object BackStateViewModels {
    /** The view model of the fragment's activity, or null while the fragment is detached. */
    fun fromActivity(fragment: Fragment): BackStateViewModel? =
        fragment.activity?.let { ViewModelProvider(it).get(BackStateViewModel::class.java) }
}
