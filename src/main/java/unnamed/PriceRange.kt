package unnamed

/**
 * A search's price range; no upper bound when maxPrice is null.
 */
data class PriceRange(val minPrice: Int, val maxPrice: Float?)
