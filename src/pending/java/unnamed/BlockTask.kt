/*
 * Runs the wrapped block as a ScheduledTask and calls taskContext.onTaskFinished in a finally
 * block, so the context is notified even when the block throws.
 */
package unnamed

class BlockTask(private val block: Runnable, time: Long, taskContext: Cancellable) :
    ScheduledTask(time, taskContext) {

    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.onTaskFinished()
        }
    }

    override fun toString(): String {
        return "Task[" + debugClassName(block) + "@" + debugAddress(block) + ", " + time + ", " + taskContext + "]"
    }
}
