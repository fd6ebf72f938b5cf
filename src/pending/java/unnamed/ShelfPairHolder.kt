package unnamed

/**
 * Holds [CommentItem] and [ErrorResult]
 */
class ShelfPairHolder(val first: CommentItem? = null, private val error: ErrorResult? = null)
