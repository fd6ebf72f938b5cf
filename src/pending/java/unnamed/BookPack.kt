package unnamed

/**
 * Returns firstBook for a pack, which may be null, and the book itself otherwise.
 */
fun Book.singleBook(): Book? = if (this is BookBundle) firstBook else this

/**
 * Unwrap pack ให้เป็นหนังสือเดี่ยว กรณีที่เป็น pack ให้ unwrap
 * หนังสือใน pack ออกมา
 */
fun Book.unwrapPackWithSingleBook(): Book {
    // Only a pack with exactly one book is unwrapped; if firstBook is null the pack is kept.
    return if (this is BookBundle && bookList.size == 1) {
        firstBook ?: this
    } else {
        this
    }
}

/**
 * Flat ข้อมูลที่เป็น BookBundle ออก
 */
fun List<Book>.flatBookPack(): List<Book> {
    val newList = mutableListOf<Book>()

    for (book in this) {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (book) {
            is BookBundle -> newList.addAll(book.sortedBookList.filterNotNull().toList())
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
    val seriesPack = mutableMapOf<Int, BookBundle>()
    val subscriptionPack = mutableMapOf<Int, BookBundle>()

    val groupedBookAndPack = mutableListOf<Book>()
    for (book in this) {
        var id: Int? = null
        var name: String? = null
        var map: MutableMap<Int, BookBundle>? = null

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

        val pack = BookBundle(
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
            // The old pack is matched with equals, so if BookBundle compares by content a different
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
            .filter { !(it is BookBundle && it.isHidden) }
    )
}
