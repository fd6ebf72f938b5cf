/*
 * Routes the result of an assign-tags call to one of two lambdas. A success status calls
 * onSuccess. Otherwise onFailed gets the status error code and description, and transport failures
 * also reach onFailed, without the exception.
 */
package unnamed

import com.belroto.meb.asynctask.webservice.BaseCallback
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse

class AssignGenreTagsCallback(
    private val onSuccess: () -> Unit,
    private val onFailed: (Int?, String) -> Unit
) : BaseCallback<StatusOnlyResponse>() {
    override fun onSuccess(response: StatusOnlyResponse) {
        if (response.status.success) {
            onSuccess.invoke()
        } else {
            onFailed.invoke(response.status.errorCode, response.status.description)
        }
    }

    override fun onFailure(errorCode: Int, failureDescription: String, ex: Throwable?) {
        onFailed.invoke(errorCode, failureDescription)
    }
}
