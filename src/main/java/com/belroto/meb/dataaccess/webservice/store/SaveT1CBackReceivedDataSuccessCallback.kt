/*
 * Turns a reply to saving T1C back-received data into a Result and resumes the suspended caller
 * with it. Parsing uses SaveT1CBackReceivedDataResponseType. Malformed JSON becomes a GsonError
 * tagged with the store and the method name passed in.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.model.theone.SaveT1CBackReceivedData
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

internal class SaveT1CBackReceivedDataSuccessCallback(
        private val cont: Continuation<Result<SaveT1CBackReceivedData.Failure, SaveT1CBackReceivedData.Data>>,
        private val method: String) : OnSuccessCallback<String> {
    override fun onSuccess(result : String) {
        try {
            val response = JsonUtil.fromJson<ResponseBody<*>>(result, SaveT1CBackReceivedDataResponseType().type)
            val status = response.status
            // A failing status always becomes Unknown with its error code and description, and no
            // error codes are special-cased.
            cont.resume(if (status.success) {
                // The star-projected body is cast back to Data. A null payload under a success
                // status becomes SuccessWithNoData.
                val data = response.data as SaveT1CBackReceivedData.Data?
                data?.asSuccess() ?: SaveT1CBackReceivedData.Failure.SuccessWithNoData.asFailure()
            }
            else
                SaveT1CBackReceivedData.Failure.Unknown(status.errorCode, status.description).asFailure()
            )
        }
        catch (e: JsonSyntaxException) {
            cont.resume(SaveT1CBackReceivedData.Failure.GsonError("Store", method).asFailure())
        }
    }
}
