/*
 * Keeps an in-memory list of the current user's collections, reloaded from CollectionDao after
 * each change, and routes create, rename, delete, reorder and book moves through the DAO. One
 * shared instance comes from getInstance, built on the registry's user manager. Sync runs in
 * order: prepareSync reads the stored version into syncId, then parse hands the server reply to a
 * SyncCollectionProcessor. Without a current user the list is empty and creation fails with
 * UnknownError.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionAPI

/**
 * The user's collections as kept in the collections table, the changes made to them on the
 * device, and their part in the shelf sync.
 */
class CollectionManager(private val userManager: UserManager) {

    companion object {
        private var instance: CollectionManager? = null

        /**
         * Synchronized so two threads can't each create an instance on first use.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): CollectionManager =
            instance ?: CollectionManager(ManagerRegistry.userManager).also { instance = it }
    }

    private var collections: List<BookCollection> = emptyList()

    private val userName: String?
        get() = userManager.getCurrentUser()?.getUserName()

    /**
     * A new syncer with fresh updater and synchronizer is built on each access.
     */
    private val collectionSyncer: CollectionSyncer
        get() = CollectionSyncer(CollectionDao, CollectionUpdater(CollectionAPI, CollectionDao), CollectionSynchronizer(CollectionDao))

    val isSyncable: Boolean
        get() = userName != null

    /**
     * The collection version the server last gave; sent with the next sync.
     */
    var syncId: String = "0"
        private set

    fun prepareSync() {
        // Falls back to "0" when there is no user or the DAO returns null.
        syncId = userName?.let { CollectionDao.getCollectionVersion("0", it) } ?: "0"
    }

    fun parse(data: String): SyncResult =
        SyncCollectionProcessor(userManager, CollectionDao, collectionSyncer).parseSyncResponse(data)

    fun reload() {
        val name = userName
        // Rows already marked deleted are dropped, so callers never see them.
        collections = if (name == null) emptyList() else CollectionDao.getCollections(name, BookCollection.STATUS_PENDING_DELETE)
            .filter { it.status != BookCollection.STATUS_DELETED }
    }

    /**
     * Always rereads the database before returning, so every getter reflects the latest writes.
     */
    fun loadCollectionDataFromDB(): List<BookCollection> {
        reload()
        return collections
    }

    fun getCollections(): List<BookCollection> = loadCollectionDataFromDB()

    fun findCollection(id: Int): BookCollection? = loadCollectionDataFromDB().firstOrNull { it.id == id }

    fun getCollection(id: Int): BookCollection? = findCollection(id)

    fun getCollectionById(id: Int): BookCollection? = CollectionDao.getCollectionById(id)

    fun createCollection(name: String?): CreateCollectionResult {
        val user = userName ?: return CreateCollectionResult.Failed.UnknownError
        if (name.isNullOrBlank()) return CreateCollectionResult.Failed.UnknownError
        // A name held by a non-deleted collection of the same user returns NetworkError; a deleted
        // one with that name does not block creation.
        if (CollectionDao.getCollectionByName(name, user)?.takeIf { !it.isDeleted() } != null) {
            return CreateCollectionResult.Failed.NetworkError
        }
        val collection = BookCollection().apply {
            this.name = name
            this.username = user
            this.status = BookCollection.STATUS_NEW
            // Goes one past the current highest position, for example 4 when the highest is 3.
            this.position = CollectionDao.getMaxPosition(user, 0) + 1
            touchUpdateTime()
        }
        // No row id from the insert means UnknownError, and no event is posted.
        collection.localId = CollectionDao.insertCollections(collection).firstOrNull()?.toInt() ?: return CreateCollectionResult.Failed.UnknownError
        reload()
        postBus(CollectionCreatedEvent(collection))
        return CreateCollectionResult.Success(collection)
    }

    fun renameCollection(id: Int, name: String?): Outcome {
        val collection = CollectionDao.getCollectionById(id) ?: return Outcome.Absent.Unavailable
        // A blank name leaves the collection unchanged and returns Idle rather than an error.
        if (name.isNullOrBlank()) return Outcome.Absent.Idle
        collection.name = name
        save(collection)
        return Outcome.Value(collection)
    }

    fun deleteCollection(collection: BookCollection) {
        CollectionDeleter(userManager, CollectionDao).deleteCollection(collection)
        reload()
    }

    fun swapCollections(from: BookCollection, to: BookCollection): DiffPair {
        val result = CollectionPositionSwapper(CollectionDao).swapPositions(from, to)
        reload()
        return result
    }

    fun reloadCollections(books: List<Book>) {
        loadCollectionDataFromDB()
    }

    fun putBooks(collectionId: Int, books: List<Book>) {
        val collection = CollectionDao.getCollectionById(collectionId) ?: return
        collection.putBooks(books)
        save(collection)
    }

    fun addBooks(collectionId: Int, books: List<Book>) = putBooks(collectionId, books)

    fun moveBooks(fromCollectionId: Int, toCollectionId: Int, books: List<Book>) {
        CollectionDao.getCollectionById(fromCollectionId)?.let { from ->
            books.forEach { from.books.remove(it.bookId) }
            save(from)
        }
        putBooks(toCollectionId, books)
    }

    // A collection the server knows is marked edited; one it doesn't know stays new.
    private fun save(collection: BookCollection) {
        // A collection still marked new stays new, so sync sends it as a creation rather than an
        // edit.
        if (!collection.isNew()) {
            collection.status = BookCollection.STATUS_EDITED
        }
        collection.touchUpdateTime()
        CollectionDao.updateCollections(collection)
        reload()
    }
}
