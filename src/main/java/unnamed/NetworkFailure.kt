package unnamed

/**
 * Free-book failure: the request did not reach the server.
 */
object NetworkFailure : FreeBookFailure()
