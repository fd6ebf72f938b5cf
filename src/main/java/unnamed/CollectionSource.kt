/*
 * Wraps a collection from one of two sources, and the factory methods fill exactly one side. Only
 * server is kept as a property, because local lacks val.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionData

class CollectionSource(
    local: BookCollection? = null,
    val server: CollectionData? = null
) {
    companion object Factory {
        fun fromLocal(local: BookCollection): CollectionSource {
            return CollectionSource(local, null)
        }

        fun fromServer(server: CollectionData): CollectionSource {
            return CollectionSource(null, server)
        }
    }
}
