package unnamed

import androidx.databinding.ObservableBoolean

class BannerFlags {
	val expandedFlag = ObservableBoolean(false)
	val loadingFlag = ObservableBoolean(false)
	val selectedFlag = ObservableBoolean(false)
	val visibleFlag = ObservableBoolean(false)
	val checkedFlag = ObservableBoolean(false)
	/**
	 * Starts idle with a fixed banner message; all flags begin false.
	 */
	val config = EventViewModel().apply {
		loading.set(false)
		messageEvent.set("LIMITED TIME")
	}
}
