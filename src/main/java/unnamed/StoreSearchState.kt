package unnamed

/**
 * Data class to track the state of store search/browse operations
 */
data class StoreSearchState(
    var searchType: SearchType,
    var currentPage: Int = 0,
    var currentBookCount: Int = 0,
    var isLoading: Boolean = false,
    var isFirstLoad: Boolean = true,
    var isHasMore: Boolean = false,
    var oldSearchKeyword: String? = null
) {
    /**
     * Resets the search state to its default values
     */
    fun reset() {
        // Page and count go back to zero so the next load starts from the first page.
        currentPage = 0
        currentBookCount = 0
        isLoading = false
        isFirstLoad = true
        isHasMore = false
        // Clearing the keyword makes the next search count as new rather than a repeat.
        oldSearchKeyword = null
    }
}
