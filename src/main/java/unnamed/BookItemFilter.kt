/*
 * Predicate that is true only for BookCellItem instances; null gives false.
 */
package unnamed

object BookItemFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?) = item is BookCellItem
}
