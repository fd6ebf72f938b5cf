/*
 * Builds the collection-name dialog for an optional collection id and sets the caller's callback
 * as its confirmCallback, reachable as a top-level function or as RenameDialog's static.
 */
package unnamed

fun request(
    collectionId: Int? = null,
    onResult: (CollectionAction) -> Unit
): BaseDialogFragment {
    return CreateCollectionDialog.newInstance(collectionId).apply {
        confirmCallback = onResult
    }
}

/**
 * The collection name dialog, called as RenameDialog.request(...).
 */
object RenameDialog {
    @JvmStatic fun request(collectionId: Int? = null, onResult: (CollectionAction) -> Unit): BaseDialogFragment = unnamed.request(collectionId, onResult)
}
