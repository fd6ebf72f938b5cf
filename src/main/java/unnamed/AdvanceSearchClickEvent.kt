package unnamed

/**
 * Posted when the advanced search's search button is pressed; searchType is the search tab to run.
 */
class AdvanceSearchClickEvent(val searchType: String)
