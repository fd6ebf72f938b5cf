/*
 * Singleton AbstractSyncBase instance that adds no members of its own.
 */
package unnamed

object EmptyPurchaseState : AbstractSyncBase()
