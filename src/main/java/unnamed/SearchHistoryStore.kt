package unnamed

interface SearchHistoryStore {
    fun addSearchHistory(
        keyword: String,
        username: String,
        onFail: () -> Unit,
        onSuccess: () -> Unit,
    )

    /**
     * Matches are delivered through onSuccess as a list; onFail takes no argument and so carries no
     * error detail.
     */
    fun getSearchAutoComplete(
        keyword: String,
        mode: List<String>?,
        username: String,
        limit: Int,
        onFail: () -> Unit,
        onSuccess: (List<String>) -> Unit,
    )

    /**
     * Unlike the other methods, the success callback here receives an Int value (rows deleted).
     */
    fun clearSearchHistory(
        username: String,
        onFail: () -> Unit,
        onSuccess: (Int) -> Unit,
    )
}
