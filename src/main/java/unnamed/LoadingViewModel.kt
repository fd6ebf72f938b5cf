/*
 * Holds a loading flag as LiveData that starts out true.
 */
package unnamed
import androidx.lifecycle.MutableLiveData

class LoadingViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>().apply { setValue(true) }
}
