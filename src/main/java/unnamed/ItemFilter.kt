/*
 * Predicate contract deciding whether a MyShelfOption passes a filter.
 */
package unnamed

interface ItemFilter {
    fun matches(item: MyShelfOption): Boolean
}
