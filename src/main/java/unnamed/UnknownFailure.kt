/*
 * A single shared FreeBookFailure instance with no fields of its own.
 */
package unnamed

object UnknownFailure : FreeBookFailure()
