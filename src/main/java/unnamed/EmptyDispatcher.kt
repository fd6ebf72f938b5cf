/*
 * Single shared Dispatcher instance that adds no members of its own.
 */
package unnamed

object EmptyDispatcher : Dispatcher()
