package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import kotlin.coroutines.Continuation

// Resumes the suspended caller with the result delivered by the callback.
internal class ResumeWithResultCallback(private val continuation: Continuation<Result<SyncError, UnactivateResult>>) : (Result<SyncError, UnactivateResult>) -> Unit {
    /**
     * Wraps the value in kotlin.Result.success, so even a failure Result from the service resumes
     * the caller normally instead of throwing.
     */
    override fun invoke(it: Result<SyncError, UnactivateResult>) {
        continuation.resumeWith(kotlin.Result.success(it))
    }
}
