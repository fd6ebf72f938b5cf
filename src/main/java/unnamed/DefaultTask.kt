package unnamed

/**
 * A singleton with no members of its own; all behavior comes from PriceSortOption.
 */
object DefaultTask : PriceSortOption()
