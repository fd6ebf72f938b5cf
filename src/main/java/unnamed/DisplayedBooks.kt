package unnamed

/**
 * The books the shelf shows now, in the order shown.
 */
class DisplayedBooks private constructor() {
    var books: List<Book> = emptyList()
        private set

    fun update(books: List<Book>) {
        this.books = books
    }

    companion object {
        private val instance = DisplayedBooks()

        @JvmStatic
        fun getInstance(): DisplayedBooks = instance
    }
}
