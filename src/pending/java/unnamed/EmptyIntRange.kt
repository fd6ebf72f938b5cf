/*
 * An integer range that counts as empty when first is greater than last. Every empty range is
 * equal to every other, and an empty range has a hash code of -1. Its text form is first..last.
 */
package unnamed

class EmptyIntRange(start: Int, endInclusive: Int) : GI0(start, endInclusive, 1) {

    companion object {
        /**
         * A single shared instance with start 1 and end 0, which is therefore empty.
         */
        val empty: EmptyIntRange = EmptyIntRange(1, 0)
        fun getEmptyRange(): EmptyIntRange {
            return this.empty
        }
    }

    val endValue: Int?
        get() = Integer.valueOf(this.last)

    val startValue: Int?
        get() = Integer.valueOf(this.first)

    /**
     * Two empty ranges are equal whatever their bounds, so (1, 0) equals (5, 2). Otherwise both
     * bounds must match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is EmptyIntRange) {
            if (!this.isEmpty() || !other.isEmpty()) {
                val first = other.first
                if (this.first != first || this.last != other.last) {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Example: (2, 5) gives 2 * 31 + 5 = 67.
        return if (this.isEmpty()) -1 else (this.first * 31) + this.last
    }

    override fun isEmpty(): Boolean {
        return this.first > this.last
    }

    override fun toString(): String {
        return "" + this.first + ".." + this.last
    }
}
