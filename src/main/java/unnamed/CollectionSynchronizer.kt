/*
 * Applies a server collection bundle to one user's local collection table. mapCollections compares
 * the bundle's collections and sequences with the stored rows and the optional server-to-client id
 * pairs. Its page states are sorted into delete, insert and patch batches, which are written in
 * that order before the version update.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionCreateData
import unnamed.PageState.IndexedCollectionState
import unnamed.PageState.IndexedItemState
import unnamed.PageState.PositionRange

class CollectionSynchronizer(private val db: CollectionDao) {

    fun syncCollections(
        username: String,
        collectionBundle: CollectionBundle?,
        syncData: List<CollectionCreateData>? = null,
        discard: Boolean = false
    ) {
        // A null bundle leaves the database untouched, including the version.
        collectionBundle ?: return
        val deletes = mutableListOf<Int>()
        val patches = mutableListOf<UpdateCollectionTableData>()
        val inserts = mutableListOf<BookCollection>()

        // Keyed by server collection id, so with duplicate ids the last pair wins; the same holds
        // for serverId in localCollections.
        val syncCollections = syncData?.associate { it.collection_id to it.client_collection_id }.orEmpty()
        val localCollections = db.getCollections(username).associateBy { it.serverId }
        val collections = collectionBundle.collectionDataList.orEmpty()
        val sequenceCollections = collectionBundle.sequenceDataList.orEmpty()

        val pageStates = mapCollections(collections, sequenceCollections, localCollections, syncCollections, username, discard)

        pageStates.forEach { pageState ->
            when (pageState) {
                is IndexedItemState -> patches.add(pageState.collection)
                is IndexedCollectionState -> inserts.add(pageState.collection)
                is PositionRange -> deletes.add(pageState.startIndex)
                else -> Unit
            }
        }

        if (deletes.isNotEmpty()) {
            db.deleteCollections(*deletes.toIntArray())
        }
        if (inserts.isNotEmpty()) {
            db.insertCollections(*inserts.toTypedArray())
        }
        if (patches.isNotEmpty()) {
            db.patchCollections(*patches.toTypedArray())
        }
        // The version is stored only when the bundle carries a title.
        collectionBundle.title?.let {
            db.updateCollectionVersion(it, username)
        }
    }
}
