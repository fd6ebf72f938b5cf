package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * [CoroutineContext.Element] that reads and writes a state of type [S] for a given [CoroutineContext].
 */
interface StateContextElement<S> : CoroutineContext.Element {
    /**
     * Reads the state held for the given context; setState writes it for that same context.
     */
    fun getState(context: CoroutineContext): S
    fun setState(context: CoroutineContext, state: S)
}
