package unnamed

/**
 * Keeps only BookCellItem values; null is rejected.
 */
object BookItemFilter : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is BookCellItem
}
