/*
 * Error subclass whose constructor requires both a message and a cause.
 */
package unnamed

class FatalStateError(message: String, cause: Throwable) : Error(message, cause)
