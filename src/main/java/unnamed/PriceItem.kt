package unnamed

/**
 * A price entry a price source reports to its listener.
 */
interface PriceItem
