package unnamed

/**
 * Field names follow the wire format, so renaming them may break parsing.
 */
data class ReviewInfo(
    val count: Int,
    val comment_list: List<Review>,
    val pagination: Pagination
)
