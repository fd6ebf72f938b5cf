package unnamed

/**
 * Singleton fallback built with a null value for BaseFallback.
 */
object SearchByPublisher : BaseFallback(null)
