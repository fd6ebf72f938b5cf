package unnamed

import androidx.lifecycle.ViewModel

/**
 * Open so screen view models can extend it; the screens obtain them from ViewModelProviders.
 */
open class BaseViewModel : ViewModel() {

}
