package unnamed

/**
 * A page of the Shelf tab with toolbar menu entries of its own.
 */
interface ShelfItemSelectable : ItemList {
    fun onMenuItemSelected(menuItem: BaseMenuItem): Boolean
}
