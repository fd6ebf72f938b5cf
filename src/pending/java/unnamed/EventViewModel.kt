package unnamed

import androidx.databinding.ObservableBoolean

class EventViewModel {
    val loading: ObservableBoolean = ObservableBoolean(false)
    val messageEvent: T3<String> = T3()
}
