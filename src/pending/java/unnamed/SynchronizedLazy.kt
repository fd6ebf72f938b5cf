/*
 * Lazy value that runs its initializer under a lock, checking a volatile field before and after
 * locking, so that concurrent first reads share one result.
 */
package unnamed

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>,
    Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UninitializedValue
    /**
     * When no lock is given, the instance itself is locked.
     */
    private val lock = lock ?: this

    /**
     * Serialization writes the value itself, which forces initialization first.
     */
    private fun writeReplace(): Any = SerializedValue(value)

    override fun isInitialized() = _value !== UninitializedValue

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            } else {
                synchronized(lock) {
                    val v1 = _value
                    // Checked again inside the lock because another thread may have set the value
                    // while this one waited. If the initializer throws, nothing is stored and a
                    // later read tries again.
                    if (v1 === UninitializedValue) {
                        val typedValue = this.initializer!!.invoke()
                        _value = typedValue
                        // Dropped after success so that captured references can be freed.
                        this.initializer = null
                        return typedValue
                    }
                    @Suppress("UNCHECKED_CAST")
                    return v1 as T
                }
            }
        }

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
