/*
 * Declares get and set operators shaped for use as a property delegate.
 */
package unnamed

interface ValueAccessor<in R, T> {
    operator fun get(thisRef: R, property: TI0<*>): T
    operator fun set(thisRef: R, property: TI0<*>, value: T)
}
