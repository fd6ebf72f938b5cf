package unnamed

/**
 * Runs the supplier where a Runnable is wanted; its result is dropped.
 */
class ResultRunnable(private val block: ResultSupplier<*>) : Runnable {
    override fun run() {
        block()
    }
}
