package unnamed

/**
 * Mutable so an action's position can be reassigned after creation.
 */
interface BookAction {
    var index: Int

    fun updateProgress(value: Int)
}
