package unnamed

/**
 * The books of one series or one magazine shown as a single shelf item (book id -5). A series
 * pack is keyed by its series id, a magazine pack by its subscription id.
 */
class BookBundle(
    seriesId: Int,
    subsId: Int,
    name: String?,
    publisherId: Int,
    publisherName: String?,
    categoryId: Int,
    categoryName: String?,
    author: String?
) : Book(Book.BOOK_PACK_ID) {

    init {
        this.seriesId = seriesId
        this.subsId = subsId
        this.bookName = name
        this.publisherId = publisherId
        this.publisherName = publisherName
        this.categoryId = categoryId
        this.categoryName = categoryName
        this.author = author
    }

    val bookList = ArrayList<Book>()

    val list: List<Book> get() = bookList

    val packType: Int get() = if (seriesId != 0) PACK_TYPE_SERIES else PACK_TYPE_MAGAZINE

    val packId: Int get() = if (seriesId != 0) seriesId else subsId

    /**
     * Series in issue order, magazines newest first.
     */
    val sortedBookList: List<Book>
        get() = if (packType == PACK_TYPE_SERIES) bookList.sortedBy { it.seriesIssueId } else bookList.sortedByDescending { it.buyDate }

    val firstBook: Book? get() = sortedBookList.firstOrNull()

    /**
     * A pack whose books are all off the shelf (inactive) is not shown.
     */
    val isHidden: Boolean get() = bookList.none { it.isActive }

    fun getBooks(): List<Book> = bookList

    fun addBook(book: Book) {
        bookList.add(book)
    }

    fun addBooks(books: List<Book>) {
        bookList.addAll(books)
    }

    fun setSortedBooks(books: List<Book>) {
        bookList.clear()
        bookList.addAll(books)
    }

    companion object {
        const val PACK_TYPE_SERIES = 0
        const val PACK_TYPE_MAGAZINE = 1
    }
}
