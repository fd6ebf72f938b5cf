package unnamed

class SearchResultsHandler(
    private val callback: ShelfCallback,
    private val keyword: String?
) : (List<SearchResult>) -> Unit {

    override fun invoke(results: List<SearchResult>) {
        handleSearchResults(results)
    }

    /**
     * An empty result list is reported as a warning rather than an empty update.
     */
    fun handleSearchResults(results: List<SearchResult>) {
        if (results.isEmpty()) {
            callback.onWarning(keyword ?: "")
        } else {
            // The last flag is true for a null or empty keyword.
            callback.onItemsUpdated(
                keyword ?: "",
                results,
                keyword.isNullOrEmpty()
            )
        }
    }
}
