package unnamed

/**
 * An abstract class with no members.
 */
abstract class BaseFallback
