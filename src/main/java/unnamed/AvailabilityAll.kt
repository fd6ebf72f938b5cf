/*
 * Single shared instance of AvailabilityFilter that adds no members of its own.
 */
package unnamed

object AvailabilityAll : AvailabilityFilter()
