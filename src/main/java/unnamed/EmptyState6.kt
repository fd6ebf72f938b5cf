package unnamed

/**
 * Singleton Measure with no members of its own.
 */
object EmptyState6 : Measure()
