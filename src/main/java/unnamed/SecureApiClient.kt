/*
 * Gives subclasses two helpers that send a request to APIConnector's secure API URL under the name
 * returned by getAPIName. The first uses APIConnector's shorter overload. The second passes false
 * and a caller-supplied timeout.
 */
package unnamed

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback

abstract class SecureApiClient {
    fun callSecure(method: String, request: Any, onSuccess: OnSuccessCallback<String>, onFailure: OnFailureCallback) {
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL,getAPIName(),method,request,onSuccess,onFailure)
    }
    fun callSecureWithTimeout(method: String, request: Any,timeout:Int, onSuccess: OnSuccessCallback<String>, onFailure: OnFailureCallback) {
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL,getAPIName(),method,request,false, timeout,onSuccess,onFailure)
    }
    abstract fun getAPIName(): String
}
