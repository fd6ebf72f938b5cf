/*
 * Singleton BaseHolder2 subclass with no state of its own.
 */
package unnamed

object EmptyStateTwo : BaseHolder2()
