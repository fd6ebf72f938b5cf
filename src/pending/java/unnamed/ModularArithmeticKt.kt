/*
 * Integer helpers that give non-negative remainders and move one value into line with another by a
 * step.
 */
package unnamed

internal fun Int.mod(divisor: Int): Int {
    // For (-7).mod(3), -7 % 3 is -1, so 2 is returned.
    val r = this % divisor
    return if (r < 0) r + divisor else r
}

internal fun Int.modDiff(other: Int, divisor: Int): Int = (this.mod(divisor) - other.mod(divisor)).mod(divisor)

/**
 * When this lies before other in the step's direction, the result is the value nearest other, not
 * beyond it, that matches this modulo step; otherwise the result is other. For example,
 * 5.alignTowards(12, 4) subtracts (0 - 1) mod 4 = 3 from 12 and gives 9.
 */
internal fun Int.alignTowards(other: Int, step: Int): Int = when {
    step > 0 -> if (this < other) other - (other.modDiff(this, step)) else other
    step < 0 -> if (this > other) other + (this.modDiff(other, -step)) else other
    else -> throw IllegalArgumentException("Step is zero.")
}
