package unnamed

/**
 * Posted when the content-type screen's search button is pressed; tabName is the search tab to run.
 */
class ContentTypeSearchClickEvent(
    val tabName: String
)
