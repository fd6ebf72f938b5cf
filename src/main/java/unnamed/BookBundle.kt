package unnamed

/**
 * One row of a store result list (book id -5): up to [capacity] books side by side, drawn by the
 * list adapter as a pack's grid.
 */
class BookBundle(private val capacity: Int) : BookPack(0, 0, null, 0, null, 0, null, null) {

    /**
     * Adds the book while the row has room; false when it is full.
     */
    fun tryAddBook(book: Book): Boolean {
        if (bookList.size >= capacity) return false
        addBook(book)
        return true
    }

    fun getCount(): Int = bookList.size

    fun isEmpty(): Boolean = bookList.isEmpty()
}
