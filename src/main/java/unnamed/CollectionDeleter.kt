package unnamed

class CollectionDeleter(
    private val userManager: UserManager,
    private val db: CollectionDao
) {
    /**
     * Deletes [collectionToDelete] when it is deletable, otherwise marks it as pending delete.
     * Afterwards every collection of the same group is updated.
     */
    fun deleteCollection(collectionToDelete: BookCollection): CollectionDeleteState {
        // With no user the delete fails; a collection missing from the database reports
        // Processing.
        val user = userManager.getCurrentUser() ?: return CollectionDeleteState.ActiveState.Failed
        val collection = db.getCollectionById(collectionToDelete.id) ?:
            return CollectionDeleteState.ActiveState.Processing
        // Collections that cannot be deleted yet are marked pending instead.
        if (collection.isDeletable) {
            db.deleteCollections(collection.id)
        } else {
            collection.markPendingDelete()
            db.updateCollections(collection)
        }
        // Peer collections in the same group are rewritten so their stored state is refreshed. An
        // edited one stays edited: its update carries the new position with its edits.
        db.getCollections(user.userName).filter {
            it.isInSameGroup(collection.groupKey)
        }.forEach {
            it.position = it.position - 1
            if (it.isSynced()) it.status = BookCollection.STATUS_MOVED
            db.updateCollections(it)
        }
        // Listeners are told even when only a pending mark was stored.
        CollectionDeleteEvent().postBus()
        return CollectionDeleteState.Idle
    }
}
