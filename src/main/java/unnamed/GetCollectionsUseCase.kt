/*
 * Builds the current user's collection list: two built-in collections made on the fly from the
 * shelf's books, then the user's stored collections. Stored ones are renumbered by position, those
 * whose index moved are written back, and each book count is recomputed from the shelf instead of
 * taken from storage.
 */
package unnamed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Date

class GetCollectionsUseCase(private val db: CollectionDao, private val userManager: UserManager, private val myBookManager: BookShelfRepository) {
    suspend fun getAllBooks(): List<Book> {
        return withContext(Dispatchers.Default) {
            myBookManager.getBooks()
        }
    }

    /**
     * Returns true only when the index actually changed, so unchanged collections are not written
     * back.
     */
    private fun setIndexIfChanged(collection: BookCollection, index: Int): Boolean {
        if (collection.getIndex() != index) {
            collection.setIndex(index)
            return true
        }
        return false
    }


    suspend fun execute(): List<BookCollection> {
        return withContext(Dispatchers.IO) {
            // With no current user or no user name, the result is an empty list, without even the
            // built-in collections.
            val userName = userManager.getCurrentUser()?.getUserName()
                ?: return@withContext listOf<BookCollection>()
            val allBooks = getAllBooks()
            // Built-in collections that are not stored in the database
            val categoryAll = BookCollection().apply {
                this.setUserName(userName)
                this.setCollectionId(-1)
                this.setServerId(-1)
                this.setName("หนังสือทั้งหมด")
                this.setParentId(-1)
                this.setType(BookCollection.TYPE_BUILT_IN)
                this.setCreatedDate(Date())
                this.setBooks(allBooks)
                this.setBookCount(allBooks.size)
            }

            val lastSeventDay = BookCollection().apply {
                this.setUserName(userName)
                this.setCollectionId(-1)
                this.setServerId(-1)
                this.setName("อ่านล่าสุดใน 7 วัน")
                this.setParentId(-1)
                this.setType(BookCollection.TYPE_BUILT_IN)
                this.setCreatedDate(Date())
                val lastSeventDayTime = BookCollection.getRecentWeekStart()
                // Keeps only books whose isReadAfter returns true for the week-start boundary, and
                // the count below follows this filtered list.
                val lastSeventDayBooks = allBooks.filter {
                    it.isReadAfter(lastSeventDayTime)
                }
                this.setBooks(lastSeventDayBooks)
                this.setBookCount(lastSeventDayBooks.size)
            }
            val updateIndexCollections = arrayListOf<BookCollection>()
            // Indices are 1-based by list position, so the third collection returned gets index 3.
            val dbCollections = db.getCollections(userName, 1).mapIndexed { index, collection ->
                if (setIndexIfChanged(collection, index + 1)) {
                    // The copy is taken before bookCount is zeroed, so the rows written back keep
                    // their stored count.
                    updateIndexCollections.add(collection.copy())
                }
                // Recounted below from the user's current books
                collection.bookCount = 0
                collection
            }
            // Each book adds one to every stored collection whose map holds its ID, and books in
            // no collection add nothing.
            allBooks.forEach { book ->
                dbCollections.forEach {
                    if (it.getBookMap().containsKey(book.getBookId())) {
                        it.setBookCount(it.bookCount + 1)
                    }
                }
            }

            if (updateIndexCollections.isNotEmpty()) {
                db.updateCollections(*updateIndexCollections.toTypedArray())
            }

            // Built-ins always lead, all-books first and recent reads second, followed by stored
            // collections in database order.
            return@withContext (listOf(categoryAll, lastSeventDay) + dbCollections)
        }

    }
}
