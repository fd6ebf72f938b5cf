package unnamed

class SearchBookErrorHandler(
    private val state: StoreSearchState,
    private val tracker: AnalyticsTracker,
    private val keyword: String
) : (String) -> Unit {

    override fun invoke(message: String) {
        onSearchBookError(message)
    }

    /**
     * Loading is cleared first so the state is consistent whatever the message is.
     */
    fun onSearchBookError(
        message: String
    ) {
        state.isLoading = false
        when (message) {
            "STOREUsSearchBkErrorData",
            "STOREUsSearchBkUnknownError" -> {
                // Data and unknown errors are reported with reason 3, other unlisted messages with
                // reason 1.
                tracker.onSearchFailed(keyword, 3)
            }
            "STOREUsSearchBkNotFoundBook" -> {
                tracker.onSearchNotFound(keyword)
            }
            else -> {
                tracker.onSearchFailed(keyword, 1)
            }
        }
    }
}
