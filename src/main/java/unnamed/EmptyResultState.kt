/*
 * Singleton ResultBase with no state of its own.
 */
package unnamed

object EmptyResultState : ResultBase()
