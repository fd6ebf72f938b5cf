/*
 * Dispatcher on a given Executor; init calls updateCanSchedule after executor is assigned.
 */
package unnamed

import java.util.concurrent.Executor

class ExecutorDispatcher(override val executor: Executor) : DispatcherExecutorBase() {

    init {
        updateCanSchedule()
    }

}
