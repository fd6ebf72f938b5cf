/*
 * Internal contract for anything that returns a single, possibly null value.
 */
package unnamed

internal interface ValueProvider {
    fun get(): Any?
}
