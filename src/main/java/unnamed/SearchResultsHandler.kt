/*
 * Sends an empty result list to onWarning and otherwise the items to onItemsUpdated; a null
 * keyword is sent as empty, and the last flag is true for null or empty.
 */
package unnamed

class SearchResultsHandler(
    private val callback: KeywordSearchCallback,
    private val keyword: String?
) : (List<KeywordItem>) -> Unit {

    override fun invoke(results: List<KeywordItem>) {
        handleSearchResults(results)
    }

    fun handleSearchResults(results: List<KeywordItem>) {
        if (results.isEmpty()) {
            callback.onWarning(keyword ?: "")
        } else {
            callback.onItemsUpdated(
                keyword ?: "",
                results,
                keyword.isNullOrEmpty()
            )
        }
    }
}
