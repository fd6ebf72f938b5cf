package unnamed

/**
 * Receives a keyword search's outcome: a page of books with the server's total count, a failure
 * reason, or no books found.
 */
interface BookSearchCallback {
    val state: StoreSearchState
    fun onSearchNotFound(keyword: String)
    fun onSearchFailed(keyword: String, reason: Int)
    fun onSearchResults(keyword: String, books: List<Book>, totalCount: Int)

    companion object
}
