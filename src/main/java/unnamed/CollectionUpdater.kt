/*
 * Uploads the user's selected collections. It reads them from the DAO, keeps the selected ones and
 * builds a request with the token and version. It then sends the request to the API, turning a
 * failure into onFail and passing the success data to onSuccess.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionAPI
import com.belroto.meb.dataaccess.webservice.collection.model.UpdateCollectionData
import com.belroto.meb.dataaccess.webservice.collection.model.UpdateCollectionsRequest

class CollectionUpdater(private val api: CollectionAPI,
                        private val db: CollectionDao) {

    fun updateCollections(username: String, token: String, version: String,
                          onFail: () -> Unit,
                          onSuccess: (UpdateCollectionData) -> Unit) {
        // With nothing selected, records becomes null, so no request is sent and neither callback
        // runs.
        val records = db.getCollections(username, -2).filter { it.isSelected }.ifEmpty { null }
        val requestData = records?.let { UpdateCollectionsRequest.create(token, version, it) }
        if (requestData != null) {
            api.updateCollections(requestData, { _, _, _ -> onFail.invoke() }, { onSuccess.invoke(it) })
        }
    }

}
