package unnamed

/**
 * Singleton FreeBookFailure with no members of its own.
 */
object InvalidTokenFailure : FreeBookFailure()
