package unnamed

/**
 * Paging of a store tab's picked comments: the last page asked for and whether a request is out.
 */
class PickCommentData {
    private var loading = false
    private var currentPage = 0

    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Moves to the next page and returns its number, starting at 1.
     */
    fun page(): Int {
        currentPage += 1
        return currentPage
    }

    fun setPage(page: Int) {
        currentPage = page
    }

    fun cancel() {
        loading = false
        currentPage = 0
    }
}
