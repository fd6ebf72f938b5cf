/*
 * Declares a single shared instance of Measure with no state of its own.
 */
package unnamed

object HasBookAlreadyFailure : Measure()
