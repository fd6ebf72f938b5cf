/*
 * Declares an empty abstract subclass of SortOption that adds no members of its own.
 */
package unnamed

abstract class PriceSortOption: SortOption() {

}
