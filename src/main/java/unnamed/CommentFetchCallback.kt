package unnamed

/**
 * Answer of CommentRepository.fetchComment: the page's comments (one for the full review page).
 */
interface CommentFetchCallback {
    fun onSuccess(commentList: MutableList<CommentResponse>?, totalCount: Int, pageSize: Int)
    fun onFailure(resultCode: Int, failureDescription: String?, throwable: Throwable?)
}
