package unnamed

/**
 * An ItemSource whose menu entries are exposed as a list.
 */
interface ItemList: ItemSource {
    val items: List<BaseMenuItem>
}
