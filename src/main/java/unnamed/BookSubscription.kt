/*
 * Plain value holder for a subscription and its package list.
 */
package unnamed

data class BookSubscription(
    val subsId: Int,
    val subsName: String,
    val publisher: String,
    val isAdultOnly: Boolean,
    val packages: List<BookSubscriptionPackage>,
)
