/*
 * Singleton ResultBase subclass with no state of its own.
 */
package unnamed

object EmptyStateOne : ResultBase()
