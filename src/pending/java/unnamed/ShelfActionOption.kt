package unnamed

/**
 * Shelf actions; only a collection move carries data, the target collection id.
 */
sealed class ShelfActionOption(val shelf: ShelfActionType) {
    object Archive : ShelfActionOption(ShelfActionType.ARCHIVE)
    object MyShelf : ShelfActionOption(ShelfActionType.MY_SHELF)
    object MyCloud : ShelfActionOption(ShelfActionType.MY_CLOUD)
    object CopyCollection : ShelfActionOption(ShelfActionType.COPY_COLLECTION)
    object Remove : ShelfActionOption(ShelfActionType.REMOVE)
    class Collection2(val collectionId: Int) : ShelfActionOption(ShelfActionType.COLLECTION)
}
