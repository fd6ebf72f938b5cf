/*
 * Adapts a web service callback to a coroutine: whichever callback fires resumes the held
 * continuation with a PickedCommentResult.
 */
package unnamed

import com.belroto.meb.asynctask.webservice.IGenericCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CallbackContinuation(
    val continuation: Continuation<PickedCommentResult>
) : IGenericCallback<CommentItem> {
    override fun onSuccess(response: CommentItem?) {
        // A null response is passed through unchanged.
        continuation.resume(PickedCommentResult(response))
    }

    override fun onFailure(errorCode: Int, error: String?, throwable: Throwable?) {
        val result = when (errorCode) {
            // these codes end without an error
            -1, 11 -> {
                PickedCommentResult()
            }

            else -> {
                // Any other code carries the message, or an empty one when null.
                PickedCommentResult(second = ErrorResult.ApiOrNetworkError(message = error ?: ""))
            }
        }
        continuation.resume(result)
    }
}
