package unnamed

import java.io.Serializable

/**
 * Both values are kept in declaration order; equality and hashing come from the data class.
 */
data class Pair2<out A, out B>(
        /** Returns first value */
        val first: A,
        /** Returns second value */
        val second: B): Serializable {
    /**
     * Returns string representation of the [Pair2] including its [first] and [second] values.
     */
    public override fun toString(): String = "($first, $second)"
}
