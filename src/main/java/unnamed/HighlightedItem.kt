/*
 * HighlightedItem and SearchSuggestionItem name the same type and are interchangeable.
 */
package unnamed

typealias HighlightedItem = SearchSuggestionItem
