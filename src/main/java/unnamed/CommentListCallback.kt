package unnamed

/**
 * Receives one page of a book's comment list, or the failure.
 */
interface CommentListCallback {
    fun onLoaded(items: List<CommentDto>?, totalCount: Int, totalPage: Int)
    fun onFailure(code: Int, message: String?, error: Throwable?)
}
