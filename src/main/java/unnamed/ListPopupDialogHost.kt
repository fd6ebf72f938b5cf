/*
 * Contract for a screen that shows a list popup: its items, a selection callback, cancelability
 * and the popup call itself.
 */
package unnamed

interface ListPopupDialogHost {
    fun setItems(items: List<BaseMenuItem>)
    fun observeSelection(block: (BaseMenuItem) -> Unit)
    fun setCancelable(isCancelable: Boolean)
    fun <T> showListPopUpDialogOnOptionMenuButton(items: List<T>, selectedItem: T? = null, block: ((T) -> Unit))

    /**
     * By default, shows the popup anchored to the option menu button with the same arguments.
     */
    fun <T> showListPopUpDialog(items: List<T>, selectedItem: T? = null, block: ((T) -> Unit)) =
        showListPopUpDialogOnOptionMenuButton(items, selectedItem, block)
}
