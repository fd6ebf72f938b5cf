package unnamed

/**
 * Runs the supplier where a Runnable is wanted; its result is dropped.
 */
class ResultRunnable(private val block: Function0<*>) : Runnable {
    override fun run() {
        block()
    }
}
