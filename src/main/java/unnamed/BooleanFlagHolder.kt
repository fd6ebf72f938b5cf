/*
 * Holds one ObservableBoolean, starting false, for data binding to observe and toggle.
 */
package unnamed

import androidx.databinding.ObservableBoolean

class BooleanFlagHolder {
    val flag: ObservableBoolean = ObservableBoolean(false)
}
