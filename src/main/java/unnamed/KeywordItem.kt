package unnamed

typealias KeywordItem = SearchSuggestion2
