/*
 * A single shared PriceSortOption instance that adds nothing.
 */
package unnamed

object SortByBahtPrice: PriceSortOption()
