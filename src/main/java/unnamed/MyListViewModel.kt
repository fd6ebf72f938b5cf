/*
 * Holds one observable flag whose default shows the edit text.
 */
package unnamed

import androidx.databinding.ObservableBoolean

data class MyListViewModel(
    val showEditText: ObservableBoolean = ObservableBoolean(true)
)
