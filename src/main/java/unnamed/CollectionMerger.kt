/*
 * Builds the ordered list of page states for collections by merging server collection data with
 * server sequence numbers and the locally stored collections. Each server collection is first
 * turned into a state by CollectionDataMapper and keyed in a LinkedHashMap. The sequence list is
 * then applied over that map, so a sequence entry can move an existing state or add a state for a
 * collection known only locally. The map keeps first-insertion order, so the returned list follows
 * that order.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionData
import com.belroto.meb.dataaccess.webservice.collection.model.CollectionSequenceData

fun mapCollections(
    collectionsFromServer: List<CollectionData>,
    collectionSequenceDataFromServer: List<CollectionSequenceData>,
    dbCollectionsByServerId: Map<Int, BookCollection>,
    matchCreateCollectionByServerId: Map<Int, Int>,
    username: String,
    isDeleteFrom: Boolean
): List<PageState> {
    // Only indexed collection, indexed item and position range states are kept; a range is keyed
    // by its endIndex. With duplicate keys, the later state wins but keeps the earlier slot.
    val collectionsByServerId = collectionsFromServer
        .asSequence()
        .map { collectionFromServer ->
            CollectionDataMapper(
                collectionFromServer,
                dbCollectionsByServerId,
                matchCreateCollectionByServerId,
                username,
                isDeleteFrom,
            )
        }
        .filter { it !is PageState.EmptyState }
        .mapNotNull { it ->
            when (it) {
                is PageState.IndexedCollectionState ->
                    it.index to it
                is PageState.IndexedItemState ->
                    it.index to it
                is PageState.PositionRange ->
                    it.endIndex to it
                else ->
                    null
            }
        }
        .toMap(LinkedHashMap<Int, PageState>())

    // Each sequence entry updates the state already collected for its server id
    collectionSequenceDataFromServer.forEach { collectionSequenceData ->

        val position = collectionSequenceData.sequence_no
        val serverId = collectionSequenceData.collection_id

        // The state built from server data for this collection_id, if any. It takes precedence
        // over the local collection.
        val dbServerCollection = collectionsByServerId[serverId]
        val nextState = dbCollectionsByServerId[serverId]

        // Position range states and ids unknown both here and locally yield null, leaving the map
        // unchanged.
        val updatedState = when {
            dbServerCollection is PageState.IndexedCollectionState ->
                dbServerCollection.copyWithIndex(position)
            dbServerCollection is PageState.IndexedItemState ->
                dbServerCollection.copyWithIndex(position)
            dbServerCollection == null && nextState != null ->
            {
                val isDeleted = nextState.isDeleted
                val shouldUpdatePosition = nextState.index != position

                when {
                    // A position change wins over deletion. For example, local index 3 with
                    // sequence_no 5 on a deleted collection gives an update carrying index 5 but
                    // no deleted status.
                    shouldUpdatePosition ->
                        PageState.IndexedItemState(
                            index = serverId,
                            collection = UpdateCollectionTableData(
                                localId = nextState.localId,
                                index = position
                            )
                        )
                    isDeleted ->
                        PageState.IndexedItemState(
                            index = serverId,
                            collection = UpdateCollectionTableData(
                                localId = nextState.localId,
                                status = BookCollection.STATUS_DELETED
                            )
                        )
                    else -> null
                }
            }
            else -> null
        }

        // Replacing an existing key keeps its order; a new key is appended at the end.
        if (updatedState != null) {
            collectionsByServerId[serverId] = updatedState
        }
    }

    return collectionsByServerId.values.toList()
}

/**
 * Sets the deleted status only when isDeleteFrom is true; otherwise returns the same instance.
 */
fun UpdateCollectionTableData.applyDeletedMarker(isDeleteFrom: Boolean): UpdateCollectionTableData =
    when {
        isDeleteFrom -> this.copy(status = BookCollection.STATUS_DELETED)
        else -> this
    }
