package unnamed

import java.lang.reflect.Method

open class SuppressedExceptionAdder {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found no method, this does nothing and the second exception is dropped.
        AddSuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    // Throwable.addSuppressed looked up by reflection, null when the runtime lacks it
    private object AddSuppressedMethodHolder {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
            method.name == "addSuppressed" && method.parameterTypes.single() == Throwable::class.java
        }
    }
}
