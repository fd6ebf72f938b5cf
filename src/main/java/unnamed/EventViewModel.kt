/*
 * Holds observable data-binding values: loading and menu-visibility flags plus a message text
 * field for views to observe.
 */
package unnamed

import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean

class EventViewModel {
    val loading: ObservableBoolean = ObservableBoolean(false)
    val messageEvent: ObservableField<String> = ObservableField()
    val menuVisible: ObservableBoolean = ObservableBoolean(true)
}
