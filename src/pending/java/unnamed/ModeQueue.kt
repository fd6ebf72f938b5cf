/*
 * Queue of scheduled tasks whose takeByMode removes the head task only when its mode matches, and
 * otherwise returns null and leaves it in place. Each pass reads the packed state of the head
 * core; a frozen core makes the queue head move to the next core, and the poll restarts.
 */
package unnamed

open class ModeQueue : LockFreeQueue<ScheduledTask>(false) {
    fun takeByMode(mode: BlockingHint): ScheduledTask? {
        @Suppress("NAME_SHADOWING")
        while (true) {
            val head = head
            var next: Any?
            // removes the first task with the given mode; a frozen core is replaced and retried
            while (true) {
                val state = head.state
                next = null
                // The frozen bit is set, so this core is being replaced.
                if ((state and 0x1000000000000000L) != 0L) {
                    next = Core.REMOVE_FROZEN
                    break
                }
                val headIndex = ((state and 0x3fffffffL) shr 0).toInt()
                val tailIndex = ((state and 0xfffffffc0000000L) shr 30).toInt()
                // Equal masked head and tail indices mean the core is empty.
                if ((head.mask and tailIndex) == (head.mask and headIndex)) {
                    break
                }
                val element = head.array.get(head.mask and headIndex)
                if (element == null) {
                    // An unwritten slot is reread when there are several consumers; a single
                    // consumer gets null.
                    if (!head.singleConsumer) {
                        continue
                    }
                } else if (element !is Core.Placeholder) {
                    if ((element as ScheduledTask).mode == mode) {
                        val newHead = (headIndex + 1) and 0x3fffffff
                        if (!Core.STATE.compareAndSet(head, state, Core.updateHead(state, newHead))) {
                            // On a lost CAS, several consumers retry; a single consumer removes
                            // the task through removeSlowPath on each following core.
                            if (!head.singleConsumer) {
                                continue
                            }
                            var core = head.removeSlowPath(headIndex, newHead)
                            while (core != null) {
                                core = core.removeSlowPath(headIndex, newHead)
                            }
                        } else {
                            head.array.set(head.mask and headIndex, null)
                        }
                        next = element
                    }
                }
                break
            }
            if (next !== Core.REMOVE_FROZEN) {
                return next as ScheduledTask?
            }
            HEAD.compareAndSet(this, head, head.next())
        }
    }
}
