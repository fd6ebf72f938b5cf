package unnamed

/**
 * Singleton FreeBookFailure with no state of its own.
 */
object NoSubscription : FreeBookFailure()
