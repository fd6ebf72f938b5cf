package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback that resumes the stored [Continuation] with [Unit].
 */
class ResumeUnitCallback(
    private val continuation: Continuation<Unit>
) : ResumeCallback {
    /**
     * Must be called at most once, since a continuation cannot be resumed twice.
     */
    override fun resume() {
        continuation.resume(Unit)
    }
}
