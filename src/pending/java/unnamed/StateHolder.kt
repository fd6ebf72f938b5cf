package unnamed

/**
 * Hold instance of [HolderState].
 */
class StateHolder(val state: HolderState)
