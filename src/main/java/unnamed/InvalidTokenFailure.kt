/*
 * Declares a singleton object that extends Measure and adds no members of its own.
 */
package unnamed

object InvalidTokenFailure : Measure()
