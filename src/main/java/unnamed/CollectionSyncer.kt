/*
 * Reconciles the user's book collections between the local store and the server. It first applies
 * the incoming server metadata locally. If there are local edits, it then pushes them with the
 * locally stored version and applies the server's reply. A refresh event is always posted after a
 * successful push, but after a failed push or with no local edits only when the incoming metadata
 * held sequence or modified entries.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionData
import com.belroto.meb.dataaccess.webservice.collection.model.CollectionSequenceData

class CollectionSyncer(
    private val db: CollectionDao,
    private val syncCollectionToServer: CollectionUpdater,
    private val syncCollectionToLocal: CollectionSynchronizer
) {

    fun syncCollections(
        localEditCollections: List<BookCollection>,
        collectionSequence: List<CollectionSequenceData>?,
        modifiedCollectionList: List<CollectionData>?,
        userCollectionVersion: String?,
        userUid: String?,
        userDeviceUid: String?
    ) {
        // Without both a user id and a device id nothing happens, not even the local apply of
        // incoming metadata.
        if (userUid.isNullOrBlank() || userDeviceUid.isNullOrBlank()) {
            return
        }
        // True when either incoming list is non-null and non-empty; for example, one modified
        // collection with a null sequence gives true.
        val shouldRefresh =
            (collectionSequence == null || collectionSequence.isEmpty()).not()
                    || (modifiedCollectionList == null || modifiedCollectionList.isEmpty()).not()

        val metaData = CollectionBundle(
            userCollectionVersion,
            modifiedCollectionList,
            collectionSequence
        )
        syncCollectionToLocal.syncCollections(
            userDeviceUid,
            metaData
        )

        if (localEditCollections.isNotEmpty()) {
            // Reads the version stored under "0" for this device; it is sent along with the push.
            val oldUserCollectionVersion =
                CollectionDao.getCollectionVersion("0", userDeviceUid)
            syncCollectionToServer.updateCollections(
                username = userDeviceUid,
                token = userUid,
                version = oldUserCollectionVersion,
                onSuccess = { data ->
                    syncCollectionToLocal.syncCollections(
                        userDeviceUid,
                        CollectionMappers.toUpdateInfo(data),
                        data?.match_create_collection,
                        true
                    )
                    CollectionUpdateFromSyncEvent().postBus()
                },
                onFail = {
                    if (shouldRefresh) {
                        CollectionUpdateFromSyncEvent().postBus()
                    }
                }
            )
        } else {
            if (shouldRefresh) {
                CollectionUpdateFromSyncEvent().postBus()
            }
        }
    }
}
