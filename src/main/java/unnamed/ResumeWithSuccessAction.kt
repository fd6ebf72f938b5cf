/*
 * Adapts a continuation to a no-argument function type, and the error type Nothing means it can
 * only complete with ActionState.Completed.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting coroutine with a successful result. */
class ResumeWithSuccessAction(private val continuation: Continuation<Result<Nothing, ActionState.Completed>>) : () -> Unit {

    override fun invoke() {
        continuation.resume(asSuccess(ActionState.Completed))
    }
}
