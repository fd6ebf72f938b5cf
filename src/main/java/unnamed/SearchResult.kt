/*
 * Carries a list of books together with a position and a page total.
 */
package unnamed

class SearchResult(val position: Int, val pageTotal: Int, val books: List<Book>)
