package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with the prepared result when a failure arrives.
 */
class ResumeResultCallback(
    private val continuation : Continuation<Result<*, *>?>,
    userManager : UserManagerImpl,
    private val result : Result<*, *>
) : (Int, String) -> Unit {

    override fun invoke(errorCode: Int, errorDescription: String) = resumeWithFailure(errorCode,errorDescription)

    // The error details are ignored; the waiting call resumes with the prepared result.
    private fun resumeWithFailure(errorCode: Int, errorDescription: String) {
        // Resuming twice throws, so this must not fire alongside another resume of the same
        // continuation.
        continuation.resume(result)
    }
}
