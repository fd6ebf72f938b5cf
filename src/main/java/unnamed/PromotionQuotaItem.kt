package unnamed

/**
 * A promotion cell's order quota: its maximum, the orders used, and the rating it shows.
 */
interface PromotionQuotaItem {
    var quotaMaxOrderSuccess: Int

    fun updateQuota(quotaPurchase: Int)

    fun setRating(value: Double)
}
