/*
 * A callback to close a series view, which can hand back the book list and the selected books;
 * both default to null.
 */
package unnamed

interface SeriesCallback {
    fun dismiss(bookList: List<CacheFormatBook>? = null,
                selectedBookList: List<CacheFormatBook>? = null)
}
