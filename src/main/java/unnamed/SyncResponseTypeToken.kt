package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.SyncCollectionResponseBody

/**
 * Gives Gson the full generic type of the response body for deserializing the sync reply.
 */
internal class SyncResponseTypeToken : Nw0<SyncCollectionResponseBody>()
