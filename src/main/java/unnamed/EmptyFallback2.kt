package unnamed

/**
 * An object with no members of its own.
 */
object EmptyFallback2 : LinkType()
