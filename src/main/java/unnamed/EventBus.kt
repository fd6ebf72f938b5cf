/*
 * Keeps an identity-keyed map from each subscriber to its @Subscribe methods, which are found by
 * reflection once at registration, plus a list that fixes delivery order. post moves itself onto
 * the main looper when it is called from another thread. It then delivers from a snapshot taken
 * under the lock, so subscribers added or removed during delivery do not change the current post.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.IdentityHashMap

/**
 * Delivers each posted event, on the main thread (an event posted from another thread is handed
 * to it), to every registered object's @Subscribe methods whose parameter type accepts it, in the
 * order the objects were registered.
 */
class EventBus {
    /**
     * Keys are compared by identity, so two equal but distinct objects register separately.
     */
    private val subscribers = IdentityHashMap<Any, List<Method>>()
    private val order = ArrayList<Any>()

    fun register(subscriber: Any) {
        synchronized(this) {
            if (subscribers.containsKey(subscriber)) return
            subscribers[subscriber] = findSubscriberMethods(subscriber.javaClass)
            order.add(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        synchronized(this) {
            if (subscribers.remove(subscriber) != null) {
                order.removeAll { it === subscriber }
            }
        }
    }

    fun post(event: Any) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { post(event) }
            return
        }
        val targets = synchronized(this) { order.map { it to subscribers[it].orEmpty() } }
        for ((subscriber, methods) in targets) {
            for (method in methods) {
                // A method takes the event when its one parameter type is the event's class or a
                // supertype of it; for example, a parameter of type Any receives every event.
                if (!method.parameterTypes[0].isInstance(event)) continue
                try {
                    method.invoke(subscriber, event)
                } catch (e: InvocationTargetException) {
                    // An exception thrown by a subscriber is logged with its cause, and delivery
                    // goes on to the next method.
                    Log.e(TAG, "Could not deliver ${event.javaClass.name} to ${method.name}", e.targetException)
                }
            }
        }
    }

    private fun findSubscriberMethods(type: Class<*>): List<Method> {
        val methods = ArrayList<Method>()
        var current: Class<*>? = type
        // Subclass methods are collected first, so a superclass method with the same name and
        // parameter types is skipped.
        while (current != null && current != Any::class.java) {
            for (method in current.declaredMethods) {
                if (method.isAnnotationPresent(Subscribe::class.java) && method.parameterTypes.size == 1
                    && methods.none { it.name == method.name && it.parameterTypes.contentEquals(method.parameterTypes) }) {
                    // This lets private subscriber methods be invoked.
                    method.isAccessible = true
                    methods.add(method)
                }
            }
            current = current.superclass
        }
        return methods
    }

    companion object {
        private const val TAG = "EventBus"

        @JvmField
        val instance = EventBus()

        @JvmStatic
        fun getDefault(): EventBus = instance

        fun post(event: Any) = instance.post(event)

        fun postBus(event: Any) = instance.post(event)
    }
}
