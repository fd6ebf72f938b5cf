/*
 * Records which subscription package index was picked for a book, and whether it is extended.
 */
package unnamed

data class BookSubscriptionPackageSelection(
    val selectedIndex: Int,
    val bookSubscription: BookSubscription,
    val isExtended: Boolean = false
)
