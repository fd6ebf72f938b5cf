/*
 * Holds observable toolbar state and keeps totalHeight in sync with it. totalHeight is computed
 * from the toolbar, tab and top-offset heights. Callbacks recompute it whenever any of those three
 * values or hasOptionMenu changes.
 */
package unnamed

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.belroto.meb.R

class ToolbarViewModel : BaseViewModel {
    /**
     * The tab height counts only when the option menu is shown. Example: toolbar 56, tab 48 and
     * offset 24 give 128 with the menu and 80 without it. A negative height on either bar drops
     * the tab height.
     */
    fun computeHeight(): Int {
        if (toolbarHeight.get() >= 0 && tabHeight.get() >= 0) {
            return if (hasOptionMenu.get()) {
                toolbarHeight.get() + tabHeight.get() + topOffset.get()
            } else {
                toolbarHeight.get() + topOffset.get()
            }
        }
        return toolbarHeight.get() + topOffset.get()
    }
    /**
     * This body runs after the property initializers below, so the observables already exist here.
     */
    constructor() : super() {
        toolbarHeight.set(ResourceUtils.getDimen(R.dimen.tool_bar_with_option_menu_height).toInt())
        tabHeight.set(ResourceUtils.getDimen(R.dimen.my_book_app_bar_tab_layout_height).toInt())
        topOffset.set(0)
        // The callbacks are added only after these sets, so the first total has to be computed
        // directly.
        totalHeight.set(computeHeight())

        // add listener to update on changed
        toolbarHeight.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // The cast result is unused; each callback only recomputes totalHeight.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                (sender as ObservableInt).let { totalHeight.set(computeHeight()) }
            }
        })

        tabHeight.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                (sender as ObservableInt).let { totalHeight.set(computeHeight()) }
            }
        })

        hasOptionMenu.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(target: Observable?, propertyId: Int) {
                (target as ObservableBoolean).let { totalHeight.set(computeHeight()) }
            }
        })

        topOffset.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                (sender as ObservableInt).let { totalHeight.set(computeHeight()) }
            }
        })
    }

    val refreshing = ObservableBoolean(false)
    val title = ObservableField("")
    val toolbarHeight = ObservableInt()
    val tabHeight = ObservableInt()
    val totalHeight = ObservableInt()
    val topOffset = ObservableInt()
    val hasOptionMenu = ObservableBoolean(false)
    /**
     * Unlike appBarExpanded, this is a plain field, so changing it notifies no bindings.
     */
    var isExpanded = true
    var appBarExpanded = ObservableBoolean(true)
}
