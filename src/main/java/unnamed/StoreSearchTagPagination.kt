/*
 * Mutable paging state for a tag search: item and page counters, a fixed page size and the active
 * filter. The same type is also reachable as Paginator.
 */
package unnamed

import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData

data class StoreSearchTagPagination(
    var currentItem: Int = 0,
    var totalItem: Int = 0,
    var currentPage: Int = 0,
    var totalPage: Int = 1,
    val resultPerPage: Int,
    var filter: AdvanceSearchCategoryGroupsInitialData
)

typealias Paginator = StoreSearchTagPagination
