package unnamed

/**
 * A page whose toolbar menu entries are given as a list.
 */
interface ItemList {
    fun getItems(): List<BaseMenuItem>
}
