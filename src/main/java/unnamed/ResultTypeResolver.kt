/*
 * Picks a book's buy button state from its price, its flags, and the owned, cached and purchased
 * records in ManagerRegistry.
 */
package unnamed

class ResultTypeResolver {
    fun resolveType(
        bookId: Int,
        price: Double,
        isFree: Boolean,
        hasCloudContent: Boolean? = null,
        hasVipContent: Boolean? = null,
        isExclusiveTest: List<Int>? = null
    ): BuyButtonState {
        // The first matching case wins: a free book checks ownership, then cloud cache. Other
        // books check VIP, cloud content and the exclusive list first.
        return when {
            isFree -> {
                when {
                    ManagerRegistry.myBookManager.hasBook(bookId) -> BuyButtonState.Read
                    ManagerRegistry.myCloudManager.isCached(bookId) -> BuyButtonState.Restore
                    else -> BuyButtonState.Buy
                }
            }
            hasVipContent == true -> BuyButtonState.FreeSubscription
            hasCloudContent == true -> {
                if (price <= 0.0) BuyButtonState.AddFree else BuyButtonState.Buy
            }
            // A null or empty list falls through; e.g. [3, 4] with both purchased gives Claim even
            // for an owned book.
            isExclusiveTest?.let { it.isNotEmpty() && it.all { id -> ManagerRegistry.storeManager.isPurchased(id) } } == true ->
                BuyButtonState.Claim
            ManagerRegistry.myBookManager.hasBook(bookId) -> BuyButtonState.Read
            ManagerRegistry.myCloudManager.isCached(bookId) -> BuyButtonState.Restore
            price <= 0.0 -> BuyButtonState.AddFree
            else -> BuyButtonState.Buy
        }
    }
}
