/*
 * Sends the "updateCollections" call through the secure client and reports its outcome through one
 * of two caller lambdas. A response body is parsed as UpdateCollectionResponseBody. Transport
 * failures are passed on unchanged. Parse errors and unsuccessful statuses are both routed to
 * onFail.
 */
package com.belroto.meb.dataaccess.webservice.collection.model

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.google.gson.reflect.TypeToken
import unnamed.JsonUtil
import unnamed.SecureApiClient

object CollectionAPI : SecureApiClient() {
    const val API_NAME = "Collection"
    const val UPDATE_COLLECTION = "updateCollections"

    override fun getAPIName(): String = API_NAME

    fun updateCollections(request: UpdateCollectionsRequest, onFail: (Int?, String, Throwable?) -> Unit, onSuccess: (UpdateCollectionData) -> Unit){
        callSecure(UPDATE_COLLECTION, request, OnSuccessCallback {
            try{
                val json = JsonUtil.fromJson<UpdateCollectionResponseBody>(it, object :
                    TypeToken<UpdateCollectionResponseBody>(){}.type)
                // A null isSuccess counts as failure, as does a successful status with null data;
                // either way onFail gets the server's status code and description.
                if(json.status.isSuccess == true && json.data!=null) onSuccess(json.data)
                else onFail(json.status.code, json.status.description, null)
            }catch (e:Exception){
                // A parse exception reports code 0 with an empty description, so callers must
                // inspect the throwable.
                onFail(0, "", e)
            }
        }, OnFailureCallback { errorCode, description, throwable ->
            onFail(errorCode, description, throwable)
        })
    }
}
