/*
 * Failure callback for the full sync response. It logs the error text under a fixed label, then
 * passes the same text to the callback as a failure Result.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure

internal class FullSyncFailureLogger(private val callback: (Result<String, List<Book>>) -> Unit) : (String) -> Unit {
    override fun invoke(error: String) {
        GlobalVariables.logCheck("updateMyBookWithData updateMyBookWithFullSyncResponse onUpdateFailed $error")
        callback(error.asFailure())
    }

}
