package unnamed

/**
 * The number of comments the detail list counts when a new comment opens its comment section.
 */
fun interface CommentCountSource {
    fun count(): Int
}
