/*
 * A functional interface, so a lambda taking a Gender can implement it.
 */
package unnamed

public fun interface GenderResultListener {
    public fun onResult(gender: Gender)
}
