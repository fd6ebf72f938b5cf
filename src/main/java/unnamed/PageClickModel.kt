package unnamed

/**
 * A banner as the store shows it: its image, the action it opens with its target, and its name.
 */
class PageClickModel(
    val thumbnailPath: String,
    val action: String,
    val desc: String,
    val name: String,
    val isRequireToken: Boolean,
    val displayName: String
)
