package unnamed

/**
 * The paging of a promotion list under the names the promotion presenter gives it.
 */
fun CategoryGroup(pageSize: Int, firstItemId: String?, lastItemId: String?) =
    PagingParams(resultPerPage = pageSize, firstSortKey = firstItemId, lastSortKey = lastItemId)
