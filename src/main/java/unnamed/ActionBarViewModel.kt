/*
 * Holds observable action bar state for data binding: the title, back button, option menu button
 * or text view, its enabled flag and menu items. The menu resource id and text title are fixed at
 * construction.
 */
package unnamed

import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean

open class ActionBarViewModel(
    val actionMenuResId: Int,
    val textViewMenuTitle: String = ""
) : BaseViewModel() {

    val title = ObservableField("Title")

    val showBackButton = ObservableBoolean(false)

    val showOptionMenuButton = ObservableBoolean(false)

    val showOptionMenuTextView = ObservableBoolean(false)

    val optionMenuButtonEnabled = ObservableBoolean(true)

    val optionMenuItem = ListenableValue<List<BaseMenuItem>>()
}
