/*
 * Sealed measure type; its Ratio case wraps a Double value.
 */
package unnamed

sealed class Measure {
    class Ratio(val value: Double) : Measure()
}
