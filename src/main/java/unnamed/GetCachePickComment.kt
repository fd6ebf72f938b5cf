package unnamed

/**
 * Paging of a picked comment list: reading page moves to the next page (starting at 1), and a
 * failed request sets it back.
 */
class GetCachePickComment {
    var isLoading = false

    var page = 0
        get() {
            field += 1
            return field
        }

    fun reset() {
        isLoading = false
        page = 0
    }
}
