/*
 * Read-only interface exposing one value, covariant so holders of subtypes can stand in.
 */
package unnamed

interface ValueHolder<out T> {

    val value: T
}
