package unnamed

/**
 * A callback with no arguments and no result.
 */
interface Callback2 {
    fun execute()
}
