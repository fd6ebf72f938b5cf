/*
 * A single shared AvailabilityFilter instance that holds no state of its own.
 */
package unnamed

object AvailabilityYes : AvailabilityFilter()
