package unnamed

/**
 * Holds [CommentItem] and [ErrorResponse]
 */
class PickedCommentResult(val first: CommentItem? = null, private val second: ErrorResult? = null)
