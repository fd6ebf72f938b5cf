package unnamed

/**
 * Base of the comment action delegates; it holds no state of its own.
 */
open class DelegateBase
