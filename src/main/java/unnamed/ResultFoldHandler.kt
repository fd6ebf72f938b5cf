/*
 * Turns a delete-from-cloud result into an error string for callback, or into a plain onDone call
 * on success.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result

class ResultFoldHandler(
    private val callback: (String) -> Unit,
    private val onDone: () -> Unit,
) : (Result<DeleteFromMyCloudFailure, DeleteSuccess>) -> Unit {

    override fun invoke(result: Result<DeleteFromMyCloudFailure, DeleteSuccess>) {
        // Each failure makes exactly one callback call with a string, and success ignores the
        // DeleteSuccess value.
        result.fold(
            { failure ->
                when (failure) {
                    // Idle and Done map to fixed strings, while ErrorMessage passes its own
                    // description through.
                    DeleteFromMyCloudFailure.InvalidToken -> callback("mebvalidinvalidtoken")
                    DeleteFromMyCloudFailure.ConnectionTimeout -> callback("Connection timeout")
                    is DeleteFromMyCloudFailure.ErrorMessage -> callback(failure.description)
                }
            },
            { success -> onDone() },
        )
    }
}
