package unnamed

/**
 * Returns firstBook for a pack, which may be null, and the book itself otherwise.
 */
fun Book.singleBook(): Book? = if (this is BookPack) firstBook else this

/**
 * Unwrap pack ให้เป็นหนังสือเดี่ยว กรณีที่เป็น pack ให้ unwrap
 * หนังสือใน pack ออกมา
 */
fun Book.unwrapPackWithSingleBook(): Book {
    // Only a pack with exactly one book is unwrapped; if firstBook is null the pack is kept.
    return if (this is BookPack && bookList.size == 1) {
        firstBook ?: this
    } else {
        this
    }
}

@JvmName("unwrapPackWithSingleBookOf")
fun unwrapPackWithSingleBook(book: Book): Book = book.unwrapPackWithSingleBook()

/**
 * Flat ข้อมูลที่เป็น BookPack ออก
 */
fun List<Book>.flatBookPack(): List<Book> {
    val newList = mutableListOf<Book>()

    for (book in this) {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (book) {
            is BookPack -> newList.addAll(book.sortedBookList.filterNotNull().toList())
            else -> newList.add(book)
        }
    }

    return newList
}

/**
 * seriesId is checked before subsId, so a book with both is grouped only by series. Each new book
 * rebuilds its pack and puts it back at the old pack's list index, so a pack stays where its first
 * book was.
 */
fun List<Book>.groupBookToPack(): ShelfBookGroups {
    val seriesPack = mutableMapOf<Int, BookPack>()
    val subscriptionPack = mutableMapOf<Int, BookPack>()

    val groupedBookAndPack = mutableListOf<Book>()
    for (book in this) {
        var id: Int? = null
        var name: String? = null
        var map: MutableMap<Int, BookPack>? = null

        when {
            book.seriesId != 0 -> {
                id = book.seriesId
                name = book.seriesName
                map = seriesPack
            }
            book.subsId != 0 -> {
                id = book.subsId
                name = book.subsName
                map = subscriptionPack
            }
        }

        // ไม่ได้เป็น Book ที่มี parent
        // หรือไม่สามารถอ้างอิงได้
        if (id == null || name == null || map == null) {
            groupedBookAndPack.add(book)
            continue
        }

        val pack = BookPack(
            book.seriesId,
            book.subsId,
            name,
            book.publisherId,
            book.publisherName,
            book.categoryId,
            book.categoryName,
            book.author
        )

        val currentPack = map[id]
        val currPackIdx: Int
        if (currentPack != null) {
            // The old pack is matched with equals, so if BookPack compares by content a different
            // equal item could be found.
            currPackIdx = groupedBookAndPack.indexOf(currentPack)
            pack.addBooks(currentPack.bookList)
            groupedBookAndPack.remove(currentPack)
        } else {
            currPackIdx = -1
        }

        pack.addBook(book)

        if (currPackIdx >= 0) {
            groupedBookAndPack.add(currPackIdx, pack)
        } else {
            groupedBookAndPack.add(pack)
        }
        map[id] = pack
    }

    // One-book packs become plain books here, but the returned maps still hold the packs, and
    // hidden packs are dropped only from the list.
    return ShelfBookGroups(
        seriesPack,
        subscriptionPack,
        groupedBookAndPack.map {
            it.unwrapPackWithSingleBook()
        }
            .filter { !(it is BookPack && it.isHidden) }
    )
}

/**
 * The books of one series or one magazine shown as a single shelf item (book id -5). A series
 * pack is keyed by its series id, a magazine pack by its subscription id.
 */
open class BookPack(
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

    val packType: CollectionType get() = if (seriesId != 0) CollectionType.SERIES else CollectionType.MAGAZINE

    val packId: Int get() = if (seriesId != 0) seriesId else subsId

    /**
     * Series in issue order, magazines newest first.
     */
    val sortedBookList: List<Book>
        get() = if (packType == CollectionType.SERIES) bookList.sortedBy { it.seriesIssueId } else bookList.sortedByDescending { it.buyDate }

    val firstBook: Book? get() = sortedBookList.firstOrNull()

    /**
     * The pack's kind (its CollectionType data) and its series or subscription id, as the pack
     * cover is drawn and cached by them.
     */
    val sortMode: Int get() = packType.data
    val contentType: Int get() = packType.data
    val packIndex: Int get() = packId

    /**
     * A pack whose books are all off the shelf (inactive) is not shown.
     */
    val isHidden: Boolean get() = bookList.none { it.isActive }

    fun getBooks(): List<Book> = bookList

    fun createAdapter(context: android.app.Activity) = StoreBookGridAdapter(context, ArrayList(bookList), if (GlobalVariables.isTablet(context)) 4 else 3)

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

}
