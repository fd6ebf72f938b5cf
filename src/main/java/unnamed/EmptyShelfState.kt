package unnamed

/**
 * Shelf state with no content.
 */
object EmptyShelfState : Measure()
