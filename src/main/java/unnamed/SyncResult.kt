/*
 * The result of a collection sync is either the NoChanges singleton or CollectionChanges, so
 * callers can branch exhaustively with when.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionData
import com.belroto.meb.dataaccess.webservice.collection.model.SyncCollectionData

sealed class SyncResult {

    object NoChanges : SyncResult()
    /**
     * Each conflict pairs the local BookCollection, first, with the webservice CollectionData,
     * second. The non-conflicting entries are CollectionData only.
     */
    class CollectionChanges(
        private val localEditCollections: List<BookCollection>, private val conflictCollections: List<Pair<BookCollection, CollectionData>>
        , private val notConflictCollections: List<CollectionData>, private val syncData: SyncCollectionData
    ) : SyncResult() {


        fun getConflictCollections(): List<Pair<BookCollection, CollectionData>> {
            return conflictCollections
        }

        fun getLocalEditCollections(): List<BookCollection> {
            return localEditCollections
        }

        fun getNotConflictCollections(): List<CollectionData> {
            return notConflictCollections
        }

        fun getSyncData(): SyncCollectionData {
            return syncData
        }
    }
}
