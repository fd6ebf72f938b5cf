/*
 * Writes a given book list into stored collections, either every collection of the current user or
 * one collection by id. Each update is followed by a CollectionBookMovedEvent on BusProvider.
 */
package unnamed

class BookSyncManager(
    val userManager: UserManager, val db: CollectionDao
) {

    fun syncAllBooks(books: List<Book>) {
        // When there is no user info or no user name, nothing is written and no event is posted.
        userManager.getUserInfo()?.userName?.let {
            val collections = db.getCollections(it)
            collections.forEach { collection ->
                collection.setBooks(books)
                db.updateCollections(*collections.toTypedArray())
            }
            BusProvider.post(CollectionBookMovedEvent())

        }
    }

    fun syncBook(collectionId: Int, books: List<Book>) {
        // An unknown collection id is a no-op with no event.
        db.getCollectionById(collectionId)?.let {
            it.setBooks(books)
            db.updateCollections(it)
            BusProvider.post(CollectionBookMovedEvent())
        }
    }
}
