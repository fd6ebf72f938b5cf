package unnamed

/**
 * Finishes collection sync after the user has resolved the conflicts.
 */
class CollectionConflictSyncer(private val userManager: UserManager, private val updateSyncCollectionFromBothSources: CollectionSyncer) {
    fun syncCollections(
        selectCollections: List<CollectionSource>,
        conflictData: SyncResult.CollectionChanges
    ) {
        // Nothing is synced when no user is logged in.
        userManager.getCurrentUser()?.also { userInfo ->
            val userName = userInfo.getUserName()
            val userId = userInfo.getUserId()

            // Collections without conflicts come first, then the user's choices; choices with null
            // data are dropped.
            val mergedCollections = conflictData.notConflictCollections.toMutableList().apply {
                addAll(selectCollections.mapNotNull { collection -> collection.data })
            }
            // Passes the server sequence numbers and version so the syncer can reconcile local
            // edits.
            updateSyncCollectionFromBothSources.syncCollections(
                conflictData.localEditCollections,
                conflictData.syncData.collection_sequence_no_list,
                mergedCollections,
                conflictData.syncData.version,
                userId,
                userName
            )
        }
    }
}
