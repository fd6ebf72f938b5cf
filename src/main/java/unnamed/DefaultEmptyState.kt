/*
 * Single shared AbstractSyncBase instance adding no members of its own.
 */
package unnamed

internal object DefaultEmptyState : AbstractSyncBase()
