/*
 * Resumes a suspended similar-book shelf check with a failure whose value is just the description
 * string. The error code and any throwable are discarded.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.mybook.model.UserCheckSimilarInMyShelfData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserCheckSimilarInMyShelfFailureCallback(private val cont: Continuation<Result<String, UserCheckSimilarInMyShelfData>>) : OnFailureCallback {
    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
        cont.resume(failureDescription.asFailure())
    }
}
