/*
 * Drops the first n characters; "abc".drop(5) gives "", and a negative n throws
 * IllegalArgumentException.
 */
package unnamed

public fun String.drop(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    return this.substring(n.coerceAtMost(this.length))
}
