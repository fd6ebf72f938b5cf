/*
 * Stateless worker context in non-blocking mode whose afterTask does nothing.
 */
package unnamed

object PollingStrategy : WorkerTaskContext {

    override val taskMode: WorkerTaskMode = WorkerTaskMode.NON_BLOCKING

    override fun afterTask() {

    }
}
