/*
 * Declares a presenter contract that joins action, presenter and item-price roles with a menu item
 * list, load and visibility lifecycle calls, and two button-click handlers.
 */
package unnamed

interface ButtonPresenter : ActionItem, BasePresenter, ItemPriceSource {
    val callback: Callback?
    val items: List<BaseMenuItem>
    fun containsItem(item: BaseMenuItem?): Boolean
    fun addItemListener(listener: LibraryView)
    fun load()
    fun refresh()
    fun hide()
    fun show()
    fun clear()
    fun release()
    fun isEmpty(): Boolean
    fun onPause()
    fun setSelectable(select: Boolean)
    fun onFirstButtonClick()
    fun onSecondButtonClick()
}
