/*
 * When invoked, resumes the captured continuation with the result supplied at construction.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeResultAction(
    private val continuation : Continuation<Result<*, *>?>,
    userManager : UserManagerImpl,
    private val result : Result<*, *>
) : () -> Unit {
    override fun invoke() = continuation.resume(result)
}
