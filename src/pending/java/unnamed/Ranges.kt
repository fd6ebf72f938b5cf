/*
 * Int and Long versions of min, max, clamp and range builders; inside this package they take
 * precedence over the standard-library functions of the same names.
 */
package unnamed

fun minOf (a: Int, b: Int):Int {
    return if (a <= b) a else b
}

fun coerceIn (value: Int, minimumValue: Int, maximumValue: Int):
        Int {
    // Throws on an empty range; otherwise clamps, so coerceIn(15, 0, 10) gives 10.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

fun maxOf (a: Int, b: Int): Int {
    return if (a >= b) a else b
}


infix fun Int . downTo (to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

infix fun Int . until (to: Int): IntRange {
    // Guards the step below, since Int.MIN_VALUE - 1 would wrap around to Int.MAX_VALUE.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}

fun maxOf (a: Long, b: Long): Long {
    return if (a >= b) a else b
}

fun minOf (a: Long, b: Long): Long {
    return if (a <= b) a else b
}
