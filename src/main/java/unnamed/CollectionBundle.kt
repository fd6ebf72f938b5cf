/*
 * Groups an optional title with optional collection data and sequence data lists; any of them may
 * be null.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionData
import com.belroto.meb.dataaccess.webservice.collection.model.CollectionSequenceData

class CollectionBundle(
    val title: String?,
    val collectionDataList: List<CollectionData>?,
    val sequenceDataList: List<CollectionSequenceData>?,
)
