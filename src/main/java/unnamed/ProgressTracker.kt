package unnamed

interface ProgressTracker {

    /**
     * Takes a fraction, while increment takes an integer step on value.
     */
    fun setFraction(progress: Double)

    fun increment(progressIncrement: Int)

    var value: Int

    /**
     * The promotion of a book cell: its order quota, the orders used and the promotion price.
     */
    fun setQuotaMaxOrderSuccess(max: Int) {
        value = max
    }

    fun setQuotaUsedOrderSuccess(used: Int) = increment(used)

    fun setPromotionPriceBaht(price: Double) = setFraction(price)
}
