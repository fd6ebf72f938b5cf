package unnamed

/**
 * Holds [CommentItem] and [ErrorResponse]
 */
class ShelfPairHolder(val first: CommentItem? = null, private val second: ErrorResult? = null)
