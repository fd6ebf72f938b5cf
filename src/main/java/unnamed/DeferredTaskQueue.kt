/*
 * Holds tasks until start, then runs them on the looper thread passed to its handler. Once
 * started, enqueue runs each new task at once on the calling thread. The instance lock guards the
 * pending list in enqueue and in the posted drain, and stop lets later tasks queue again.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class DeferredTaskQueue(
    looper: Looper = Looper.myLooper() ?: Looper.getMainLooper(),
    private var started: Boolean = false
) {
    private val handler: Handler = Handler(looper)
    private val pendingTasks: MutableList<Function0<Unit>> = ArrayList()

    fun start() {
        if (started) return

        started = true
        drain()
    }

    fun enqueue(task: Function0<Unit>) {
        if (started) {
            task.invoke()
        } else {
            synchronized(this) {
                pendingTasks.add(task)
            }
        }
    }

    fun stop() {
        if (!started) return
        started = false
    }

    fun drain() {
        handler.post {
            synchronized(this@DeferredTaskQueue) {
                val completed = mutableListOf<Function0<Unit>>()
                for (item in pendingTasks) {
                    // If stop runs before this posted block, draining halts and any tasks not yet
                    // run stay queued for the next start.
                    if (!started) break
                    item.invoke()
                    completed += item
                }
                pendingTasks.removeAll(completed)
            }
        }
    }
}
