package unnamed

/**
 * Paging of a cached book list: page size, the sort keys of the page already shown, and the
 * direction to move from them.
 */
data class PagingParams(
    val resultPerPage: Int = 20,
    val firstSortKey: String? = null,
    val lastSortKey: String? = null,
    val direction: PageDirection = PageDirection.NEXT
)
