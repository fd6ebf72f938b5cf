/*
 * A singleton Measure subtype with no fields, so every reference is the same instance.
 */
package unnamed

object NoSubscription : Measure()
