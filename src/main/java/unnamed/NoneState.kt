package unnamed

/**
 * Stateless SortOption singleton; every reference is the same instance.
 */
object NoneState : SortOption()
