package unnamed

class ResultTypeResolver {
    /**
     * Branch order matters: free titles only check ownership and reservation, while VIP and cloud
     * flags override ownership for paid ones.
     */
    fun resolveType(
        bookId: Int,
        price: Double,
        isFree: Boolean,
        hasCloudContent: Boolean? = null,
        hasVipContent: Boolean? = null,
        isExclusiveTest: List<Int>? = null
    ): ResultType {
        return when {
            isFree -> {
                when {
                    ManagerRegistry.myBookManager2.isOwned(bookId) -> ResultType.Owned
                    ManagerRegistry.myCloudManager2.isReserved(bookId) -> ResultType.Reserved
                    else -> ResultType.Fallback
                }
            }
            hasVipContent == true -> ResultType.Special
            hasCloudContent == true -> {
                // A zero or negative price counts as free.
                if (price <= 0.0) ResultType.Free else ResultType.Paid
            }
            // Restricted only when the list is non-empty and every id is restricted; a null or
            // empty list falls through.
            isExclusiveTest?.let { it.isNotEmpty() && it.all { id -> ManagerRegistry.storeManager2.isRestricted(id) } } == true ->
                ResultType.Restricted
            ManagerRegistry.myBookManager2.isOwned(bookId) -> ResultType.Owned
            ManagerRegistry.myCloudManager2.isReserved(bookId) -> ResultType.Reserved
            price <= 0.0 -> ResultType.Free
            else -> ResultType.Paid
        }
    }
}
