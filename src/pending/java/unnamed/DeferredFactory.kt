/*
 * completed wraps an already known value in a ValueHolder, callable from Java on the class itself.
 */
package unnamed

open class DeferredFactory : LazyFactory() {
    companion object {
        @JvmStatic
        fun <T> completed(value: T): LazyValue<T> {
            return ValueHolder(value)
        }
    }
}
