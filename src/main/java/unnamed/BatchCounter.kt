package unnamed

class BatchCounter {
    @JvmField
    var count = 0
    @JvmField
    var limit = 0
    @JvmField
    var more = true
    @JvmField
    var consumed = false

    val isMore: Boolean get() = more

    /**
     * Reading the count marks it consumed, so isAvailable stays false until advance or markPending
     * runs.
     */
    fun takeCount(): Int { consumed = true; return count }

    val isAvailable: Boolean get() = !consumed && more

    fun markPending() { consumed = false }

    /**
     * Leaves consumed untouched, so a consumed counter stays unavailable after reset until advance
     * or markPending.
     */
    fun reset() { count = 0; limit = 0; more = true }

    // More is available while the reported total stays above what has been counted so far.
    fun advance(newLimit: Int, delta: Int) {
        // Worked example: count 20, delta 10, newLimit 30 gives count 30 and more false, since 30
        // is not above 30.
        count += delta
        more = newLimit > count
        limit = newLimit
        consumed = false
    }
}
