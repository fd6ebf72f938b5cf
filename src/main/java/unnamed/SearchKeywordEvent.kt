package unnamed

/**
 * Posted when the advanced search's search button is pressed; searchType is the search tab to run.
 */
class SearchKeywordEvent(val searchType: String)

typealias AdvanceSearchClickEvent = SearchKeywordEvent
