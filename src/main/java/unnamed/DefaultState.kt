/*
 * Provides one shared SearchType instance that holds no state of its own.
 */
package unnamed

object DefaultState : SearchType()
