package unnamed
import kotlin.coroutines.ContinuationInterceptor

/**
 * An indexed set of [Element] instances.
 * Every element in this set has a unique [Key].
 */
public interface CoroutineContext {
    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns a context containing elements from this context and elements from other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(
            this
        ) { acc, element ->
            val removed = acc.minusKey(element.key)
            // Each incoming element first replaces any element with the same key. If nothing else
            // remains, the element alone is the result.
            if (removed === EmptyCoroutineContext) element else {
                // make sure interceptor is always last in the context (and thus is fast to get when present)
                val interceptor = removed[ContinuationInterceptor]
                // With no interceptor present, the element is appended on the right.
                if (interceptor == null) CombinedContext(removed, element) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    // The interceptor is re-added last. For example, [I, A] + B gives ((A, B), I),
                    // and if only the interceptor remained the result is (B, I).
                    if (left === EmptyCoroutineContext) CombinedContext(
                        element,
                        interceptor
                    ) else CombinedContext(
                        CombinedContext(left, element),
                        interceptor
                    )
                }
            }
        }

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: Key<*>): CoroutineContext

    /**
     * Key for the elements of [CoroutineContext]. [E] is a type of element with this key.
     */
    public interface Key<E : Element>

    /**
     * An element of the [CoroutineContext]. An element is a singleton context by itself.
     */
    public interface Element : CoroutineContext {
        /**
         * A key of this element.
         */
        public val key: Key<*>

        /**
         * Key equality decides the match, so the unchecked cast holds as long as each key is used
         * with one element type.
         */
        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * Removing its own key empties a single element; any other key leaves it unchanged.
         */
        public override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this
    }
}
