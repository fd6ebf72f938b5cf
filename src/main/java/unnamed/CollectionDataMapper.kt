/*
 * Decides, for one collection from the server, which PageState it becomes, based on whether a
 * local row exists for its server id and whether the server flags it deleted. The results are
 * gathered by mapCollections, which drops EmptyState.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionData

// Server Object -> DB Object/Page State
val CollectionDataMapper =
    { collectionFromServer: CollectionData,
      dbCollectionsByServerId: Map<Int, BookCollection>,
      matchCreateCollectionByServerId: Map<Int, Int>,
      username: String,
      isDeleteFrom: Boolean ->
        val serverId = collectionFromServer.collection_id
        val dbCollection = dbCollectionsByServerId[serverId]

        when {
            // A local row exists for this server id, so the result refers to that row's localId.
            dbCollection != null -> {
                when {
                    // The server deleted a collection that is stored locally, so the local and
                    // server ids are returned as a PositionRange instead of a row update.
                    collectionFromServer.isDeleted -> PageState.PositionRange(
                        dbCollection.localId,
                        dbCollection.serverCollectionId
                    )
                    else -> PageState.IndexedItemState(
                        serverId,
                        CollectionMappers.toDbTable(
                            collectionData = collectionFromServer,
                            collectionLocalId = dbCollection.localId
                        ).applyDeletedMarker(
                            isDeleteFrom = isDeleteFrom
                        )
                    )
                }
            }
            // No local row exists and the server copy is live. A deleted collection with no local
            // row gives EmptyState in the last branch.
            !collectionFromServer.isDeleted -> {
                val matchedSharingCollectionId =
                    matchCreateCollectionByServerId[collectionFromServer.collection_id]
                // With no matching entry in matchCreateCollectionByServerId, a whole new
                // collection is built with index -2, keyed by the server id.
                if (matchedSharingCollectionId == null) {
                    val collection = CollectionMappers.toCollection(
                        collectionData = collectionFromServer,
                        username = username,
                        index = -2
                    )

                    PageState.IndexedCollectionState(
                        index = serverId,
                        collection = collection
                    )
                } else {
                    // A match gives the local id to write to, so the server data is mapped as an
                    // update to that row.
                    PageState.IndexedItemState(
                        index = serverId,
                        collection = CollectionMappers.toDbTable(
                            collectionData = collectionFromServer,
                            collectionLocalId = matchedSharingCollectionId
                        ).applyDeletedMarker(
                            isDeleteFrom = isDeleteFrom
                        )
                    )
                }
            }
            else -> PageState.EmptyState
        }
    }
