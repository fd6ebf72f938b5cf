package unnamed

/**
 * Where books are moved from or to: the cloud, the active or inactive shelf, all books, no
 * collection, or one user collection.
 */
sealed class SyncSource {
    val name: String get() = javaClass.simpleName

    /** Places whose books are on this device's shelf, in the cloud, or in both. */
    sealed class Shelf : SyncSource()
    sealed class Cloud : SyncSource()
    sealed class Both : SyncSource()

    object SyncSourceRemote : Cloud()
    object Active : Shelf()
    object Inactive : SyncSource()
    object All : Both()
    object NoCollection : SyncSource()
    class UserCollection(val collectionId: Int) : Both()
}
