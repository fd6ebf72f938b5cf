/*
 * Turns a web-service failure into a failed Result and resumes the coroutine waiting on the
 * incremental book sync, so the caller gets the failure as a value instead of an exception. The
 * timeout code maps to a dedicated case. Any other code keeps its number and description inside
 * Unknown.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2
import com.belroto.meb.dataaccess.webservice.model.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SyncMyBooksIncremental2FailureCallback(private val cont: Continuation<Result<SyncMyBooksIncremental2.Failure, SyncMyBooksIncremental2.Data>>) : OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        val result = when (errorCode) {
            // -1 marks a connection timeout
            Status.ERROR_CODE_CONNECTION_TIMEOUT -> SyncMyBooksIncremental2.Failure.ConnectionTimeOut.asFailure()
            else -> SyncMyBooksIncremental2.Failure.Unknown(errorCode, failureDescription).asFailure()
        }
        // A continuation may be resumed only once, so this callback must fire at most once per
        // request.
        cont.resume(result)
    }
}
