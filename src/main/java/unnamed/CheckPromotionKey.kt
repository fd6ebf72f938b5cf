package unnamed

/**
 * The books of one store section whose promotion quota is to be checked.
 */
data class CheckPromotionKey(val type: CachePageType, val bookIds: List<Int>)
