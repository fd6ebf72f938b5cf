package unnamed

/**
 * A page of the Shelf tab with toolbar menu entries of its own. Under a ToolbarFragment's bar it is
 * the bar's session (Filter): a menu entry it handles is matched by onMenuItemSelected.
 */
interface ShelfItemSelectable : ItemList, Filter {
    fun onMenuItemSelected(menuItem: BaseMenuItem): Boolean

    override fun matches(item: BaseMenuItem?): Boolean = item != null && onMenuItemSelected(item)
}
