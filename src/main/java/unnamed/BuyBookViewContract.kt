/*
 * Gives SearchResultsView a second name; both refer to one type.
 */
package unnamed

typealias BuyBookViewContract = SearchResultsView
