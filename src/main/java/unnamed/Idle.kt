package unnamed

/**
 * Single shared instance representing the idle state of ParentDefaultState.
 */
object Idle : ParentDefaultState()
