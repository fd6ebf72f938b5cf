package unnamed

/**
 * A book leaves the should-tag list: seriesId is its series (-1 for the book alone), and
 * refreshBookList asks the tag page to reload its assigned books too.
 */
class AssignTagEvent(val bookId: Int, val seriesId: Int, val refreshBookList: Boolean = false) {
    val categoryId: Int get() = seriesId
    val isAssigned: Boolean get() = refreshBookList
}
