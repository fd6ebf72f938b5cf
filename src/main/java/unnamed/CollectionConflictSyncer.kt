/*
 * Settles a collection conflict by merging the collections that did not conflict with the server
 * copies the user picked. It then hands them to the collection syncer along with the local edits,
 * sequence numbers and version from the sync data. Nothing happens when there is no current user.
 */
package unnamed

class CollectionConflictSyncer(private val userManager: UserManager, private val updateSyncCollectionFromBothSources: CollectionSyncer) {
    fun syncCollections(
        selectCollections: List<CollectionSource>,
        conflictData: SyncResult.CollectionChanges
    ) {
        userManager.getCurrentUser()?.also { userInfo ->
            val userName = userInfo.getUserName()
            val userId = userInfo.token

            val mergedCollections = conflictData.getNotConflictCollections().toMutableList().apply {
                // Picks that have no server copy are dropped.
                addAll(selectCollections.mapNotNull { collection -> collection.server })
            }
            updateSyncCollectionFromBothSources.syncCollections(
                conflictData.getLocalEditCollections(),
                conflictData.getSyncData().collection_sequence_no_list,
                mergedCollections,
                conflictData.getSyncData().version,
                userId,
                userName
            )
        }
    }
}
