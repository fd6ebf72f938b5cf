/*
 * Turns a raw collection-sync server response into a SyncResult. A null input, malformed JSON, a
 * missing or unsuccessful status, missing data or no current user all yield NoChanges. A valid
 * response is compared against the user's active local collections by id and edit date. Local
 * collections edited later than their server copy produce CollectionChanges, which is returned to
 * the caller to resolve. Otherwise the result is NoChanges, and both sides go to the injected
 * CollectionSyncer.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionData
import com.belroto.meb.dataaccess.webservice.collection.model.SyncCollectionData
import com.belroto.meb.dataaccess.webservice.collection.model.SyncCollectionResponseBody
import com.google.gson.JsonSyntaxException

internal class SyncCollectionProcessor(
        private val userManager: UserManager,
        private val db: CollectionDao,
        private val updateSyncCollectionFromBothSources: CollectionSyncer
) {

    fun parseSyncResponse(serverResponse: String?): SyncResult {
        // Only Gson syntax errors are caught; other exceptions reach the caller.
        if (serverResponse == null) return SyncResult.NoChanges
        return try {
            applySyncResponse(JsonUtil.fromJson<SyncCollectionResponseBody>(serverResponse, SyncResponseTypeToken().type))
        } catch (e: JsonSyntaxException) {
            SyncResult.NoChanges
        }
    }

    /**
     * Status is checked before isSuccess is read. Because the test is == false, a null isSuccess
     * passes.
     */
    private fun checkResponseStatus(body: SyncCollectionResponseBody): ResponseStatus = when {
        body.status == null -> ResponseStatus.Error.MissingData
        body.status.isSuccess == false -> ResponseStatus.Error.Unsuccessful
        body.data == null -> ResponseStatus.Error.MissingData
        else -> ResponseStatus.Success
    }

    private fun applySyncResponse(body: SyncCollectionResponseBody?): SyncResult {
        if (body == null) return SyncResult.NoChanges

        val currentUser = userManager.getCurrentUser() ?: return SyncResult.NoChanges

        if (checkResponseStatus(body) is ResponseStatus.Error) return SyncResult.NoChanges

        val username = currentUser.userName
        // Inactive collections are left out, so a server collection matching one counts as new.
        val collections = db.getCollections(username, -2)
                .filter { collection -> collection.isActive }

        return computeSyncResult(collections, body.data)
                .also {
                    // syncCollections runs for every NoChanges result, including one where
                    // isUpdate is false. It never runs when there are conflicts.
                    if (it is SyncResult.NoChanges) updateSyncCollectionFromBothSources.syncCollections(collections, body.data?.collection_sequence_no_list, body.data?.collections, body.data?.version, currentUser.token, username)
                }
    }

    private fun computeSyncResult(localCollections: List<BookCollection>, syncCollectionData: SyncCollectionData?): SyncResult {
        if (syncCollectionData == null) return SyncResult.NoChanges

        // A response that is not an update skips the comparison, but it still reaches the syncer.
        if (!syncCollectionData.isUpdate) return SyncResult.NoChanges

        val localCollectionMap = localCollections.associateBy { collection -> collection.collectionId }
        val onlineCollectionList = mutableListOf<CollectionData>()
        val conflictList = mutableListOf<Pair<BookCollection, CollectionData>>()

        syncCollectionData.collections.orEmpty()
                .forEach { collection ->
                    val sameCollectionServerIdFromLocal = localCollectionMap[collection.collection_id]
                    when {
                        sameCollectionServerIdFromLocal == null -> onlineCollectionList.add(collection)
                        // Equal times favour the server. For example, local 1000 against server
                        // 1200 is accepted, while local 1500 against server 1200 is a conflict.
                        sameCollectionServerIdFromLocal.editDate.time <= collection.edit_date.time -> onlineCollectionList.add(collection)
                        else -> conflictList.add(sameCollectionServerIdFromLocal to collection)
                    }
                }

        return when {
            // The accepted server list is returned only together with conflicts; without conflicts
            // it is dropped here.
            conflictList.isNotEmpty() -> SyncResult.CollectionChanges(localCollections, conflictList, onlineCollectionList, syncCollectionData)
            else -> SyncResult.NoChanges
        }
    }
}
