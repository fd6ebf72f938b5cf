/*
 * Carries two counts and a list of books as one value.
 */
package unnamed

/**
 * Neither count is checked against books.size, so they can differ.
 */
class SearchResult(val titleCount: Int, val bookCount: Int, val books: List<Book>)
