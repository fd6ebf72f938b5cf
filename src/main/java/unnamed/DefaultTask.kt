package unnamed

/**
 * A singleton with no members of its own; all behavior comes from AbstractNullState.
 */
object DefaultTask : AbstractNullState()
