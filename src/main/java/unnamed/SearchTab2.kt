package unnamed

/**
 * Pairs a display name with the content type that the tab selects.
 */
class SearchTab2(
    val tabName: String,
    val selectedContentType: ContentType
)
