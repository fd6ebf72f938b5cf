/*
 * A reflection helper that turns on remove-on-cancel for scheduled executors when that method
 * exists, plus an identity-based set factory.
 */
package unnamed

import java.lang.reflect.Method
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

object ExecutorUtils {
    /**
     * Membership uses reference identity rather than equals; expectedSize only sizes the backing
     * map.
     */
    fun <E> newIdentitySet(expectedSize: Int): Set<E> =
        Collections.newSetFromMap(IdentityHashMap<E, Boolean>(expectedSize))

    val removeOnCancelMethod: Method?

    init {
        // The lookup runs once, when the object is first used. Any failure leaves the method null,
        // which makes enableRemoveOnCancel return false.
        removeOnCancelMethod = try {
            ScheduledThreadPoolExecutor::class.java.getMethod(
                "setRemoveOnCancelPolicy",
                Boolean::class.javaPrimitiveType
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns false for executors that are not a ScheduledExecutorService.
     */
    fun enableRemoveOnCancel(executor: Executor): Boolean {
        return try {
            if (executor is ScheduledExecutorService && removeOnCancelMethod != null) {
                removeOnCancelMethod.invoke(executor, true)
                true
            } else {
                false
            }
        } catch (t: Throwable) {
            true
        }
    }
}
