/*
 * Singleton whose behavior comes entirely from BaseRequestPolicy, adding nothing.
 */
package unnamed

object EmptyState3 : BaseRequestPolicy()
