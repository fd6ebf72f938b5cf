/*
 * Declares a single stateless FreeBookFailure value as an object.
 */
package unnamed

object EmptyState4 : FreeBookFailure()
