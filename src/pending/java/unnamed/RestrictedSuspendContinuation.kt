/*
 * Serves as a base for continuations whose context is always empty, and at construction rejects
 * any completion that carries a different context.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedSuspendContinuation(
        completion: Continuation<Any?>?
) : wH0(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    init {
        // A null completion skips the check entirely.
        if (completion != null) {
            require(completion.context == EmptyCoroutineContext) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }
}
