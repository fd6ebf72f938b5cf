/*
 * Clears the loading flag in the shared search state, then reports to the callback: the not-found
 * message through onSearchNotFound, every other message through onSearchFailed with a reason code.
 */
package unnamed

class SearchBookErrorHandler(
    private val state: StoreSearchState,
    private val callback: BookSearchCallback,
    private val keyword: String
) : (String) -> Unit {

    override fun invoke(message: String) {
        onSearchBookError(message)
    }

    fun onSearchBookError(
        message: String
    ) {
        // Cleared first, so the callback already sees isLoading as false.
        state.isLoading = false
        when (message) {
            "STOREUsSearchBkErrorData",
            "STOREUsSearchBkUnknownError" -> {
                // Data and unknown errors are reported with reason 3, other unlisted messages with
                // reason 1.
                callback.onSearchFailed(keyword, 3)
            }
            "STOREUsSearchBkNotFoundBook" -> {
                callback.onSearchNotFound(keyword)
            }
            else -> {
                callback.onSearchFailed(keyword, 1)
            }
        }
    }
}
