package unnamed

/**
 * Where books are moved from or to: the cloud, the active or inactive shelf, all books, no
 * collection, or one user collection.
 */
sealed class SyncSource {
    val name: String get() = javaClass.simpleName

    object SyncSourceRemote : SyncSource()
    object Active : SyncSource()
    object Inactive : SyncSource()
    object All : SyncSource()
    object NoCollection : SyncSource()
    class UserCollection(val collectionId: Int) : SyncSource()
}
