package unnamed

/**
 * A store banner as the banner pages carry it: its image, the action a click opens and its names.
 */
data class PageClickModel(
    val thumbnailPath: String,
    val action: String,
    val desc: String,
    val name: String,
    val isRequireToken: Boolean,
    val displayName: String
)
