/*
 * Declares a single stateless AvailabilityFilter instance with no members of its own.
 */
package unnamed

object AvailabilityNo : AvailabilityFilter()
