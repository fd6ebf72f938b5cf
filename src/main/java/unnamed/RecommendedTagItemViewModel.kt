package unnamed

/**
 * Holds a tag's id with its display name for a recommended-tag row.
 */
data class RecommendedTagItemViewModel(
    val tagId: Int,
    val tagName: String
)
