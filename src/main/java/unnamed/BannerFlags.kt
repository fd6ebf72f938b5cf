/*
 * Holds observable state for a banner: data-binding flags and a subtitle that views can bind to,
 * two LiveData flags for lifecycle observers, and an EventViewModel with preset values.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

class BannerFlags {
	val expandedFlag = ObservableBoolean(false)
	val loadingFlag = ObservableBoolean(false)
	val selectedFlag = ObservableBoolean(false)
	val visibleFlag = ObservableBoolean(false)
	val checkedFlag = ObservableBoolean(false)
	val selected = ObservableBoolean(false)
	val editable = ObservableBoolean(false)
	val sample = ObservableBoolean(false)
	val favorite = ObservableBoolean(false)
	val read = ObservableBoolean(false)
	val isOwned = ObservableBoolean(false)
	val subtitle = ObservableField<String>("")
	val sampleFlag = MutableLiveData<Boolean>(false)
	val newEditionFlag = MutableLiveData<Boolean>(false)
	/**
	 * Created once per BannerFlags; apply sets loading off and the fixed message before anyone can
	 * read config.
	 */
	val config = EventViewModel().apply {
		loading.set(false)
		messageEvent.set("LIMITED TIME")
	}
}
