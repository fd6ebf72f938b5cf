package unnamed

/**
 * Holds a tag's id with its display name for a recommended-book row.
 */
data class RecommendedTagBookViewModel(
    val tagId: Int,
    val tagName: String
)
