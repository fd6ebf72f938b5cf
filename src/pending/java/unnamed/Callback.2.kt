/*
 * Closed set of shelf callbacks, each tied to one ShelfActionType, where only the collection
 * variant carries data, its collection id.
 */
package unnamed

sealed class Callback(val shelf: ShelfActionType) {
    object Archive : Callback(ShelfActionType.ARCHIVE)
    object MyShelf : Callback(ShelfActionType.MY_SHELF)
    object MyCloud : Callback(ShelfActionType.MY_CLOUD)
    object CopyCollection : Callback(ShelfActionType.COPY_COLLECTION)
    object Remove : Callback(ShelfActionType.REMOVE)
    class Collection2(val collectionId: Int) : Callback(ShelfActionType.COLLECTION)
}
