package unnamed

/**
 * Single shared empty-shelf state.
 */
object EmptyShelfState2: EmptyStateBase()
