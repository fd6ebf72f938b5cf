/*
 * Coroutine context that holds no elements: lookups return null, fold returns the initial value,
 * and adding a context gives that context back.
 */
package unnamed

import java.io.Serializable

public object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0
    /**
     * Deserialization resolves to the single instance, which keeps identity checks valid.
     */
    private fun readResolve(): Any = EmptyCoroutineContext

    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    public override fun <R> fold(initial: R, operation: Function2<R, CoroutineContext.Element, R>): R = initial
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
