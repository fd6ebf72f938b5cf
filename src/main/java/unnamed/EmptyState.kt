/*
 * A single shared FreeBookFailure value that carries no data.
 */
package unnamed

object EmptyState : FreeBookFailure()
