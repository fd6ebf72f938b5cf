/*
 * Resumes the stored continuation with a failed Result when the web-service call reports a
 * failure, so the suspended caller receives a value instead of an exception; the error code,
 * description and throwable are ignored, and every failure becomes ConnectionTimeOut.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.store.model.theone.SaveT1CBackReceivedData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SaveT1CBackReceivedDataFailureCallback(
        private val cont: Continuation<Result<SaveT1CBackReceivedData.Failure, SaveT1CBackReceivedData.Data>>
) : OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, error: Throwable?) {
        cont.resume(SaveT1CBackReceivedData.Failure.ConnectionTimeOut.asFailure())
    }
}
