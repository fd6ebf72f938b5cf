/*
 * ScopedContinuation that reports a fixed resume mode of 3 and changes nothing else.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ResumeModeContinuation<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopedContinuation<T>(context, uCont) {
    override val resumeMode: Int get() = 3
}
