package unnamed

/**
 * Shared singleton for screens that need no custom empty state.
 */
object DefaultEmptyState : EmptyState()
