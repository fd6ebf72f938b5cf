/*
 * Supplies the generic response-body type that parseSyncResponse passes to JsonUtil.fromJson.
 */
package unnamed
import com.google.gson.reflect.TypeToken

import com.belroto.meb.dataaccess.webservice.collection.model.SyncCollectionResponseBody

internal class SyncResponseTypeToken : TypeToken<SyncCollectionResponseBody>()
