/*
 * Singleton SearchType with no state or behaviour of its own.
 */
package unnamed

object SearchAll : SearchType()
