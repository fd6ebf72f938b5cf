/*
 * A single shared EmptyStateBase instance that adds nothing.
 */
package unnamed

object DefaultEmptyStateViewModel: EmptyStateBase()
