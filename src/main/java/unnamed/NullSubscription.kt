/*
 * One shared BaseEntity instance that adds nothing of its own.
 */
package unnamed

object NullSubscription : BaseEntity()
