/*
 * Declares a property reference that can also be called as a function returning its value, with an
 * optional mutable reference in ref.
 */
package unnamed

interface ValueSupplier<R : Any?> : PropertyReference<R>, () -> R {
    interface Ref<R> : PropertyReference.MutablePropertyReference<R>, () -> R
    val ref: Ref<R>?
    fun get(): R
}
