/*
 * Copies a throwable into a new instance of its own class. ThrowableProvider instances build their
 * own copy; for other classes, a reflective factory that calls a public constructor is cached per
 * class. Classes with extra instance fields, or with no usable constructor, get a factory that
 * returns null, so later calls skip reflection. The cache is a WeakHashMap guarded by a read-write
 * lock.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

object ExceptionMapper {

    /**
     * Counts the instance fields of Throwable and its superclasses. It is -1 if reflection fails,
     * which equals no real count, so every class is then refused.
     */
    val throwableFieldCount = safeInstanceFieldCount(Throwable::class.java, -1)

    val cacheLock = ReentrantReadWriteLock()

    val constructorCache = WeakHashMap<Class<out Throwable>, (Throwable) -> Throwable?>()

    fun <E: Throwable> copyException(exception: E): E? {
        return when {
            // If createThrowable throws, or returns something that is not an E, the result is
            // null.
            exception is ThrowableProvider -> runCatching { exception.createThrowable() }.getOrNull() as? E
            else -> {
                // On a cache hit, the factory runs after the read lock is released, and the method
                // returns at once.
                cacheLock.read { constructorCache.get(exception::class.java) }?.run { return this(exception) as? E }

                // Exceptions that declare instance fields of their own cannot be copied through a constructor
                if (throwableFieldCount != safeInstanceFieldCount(exception::class.java, 0)) {
                    cacheLock.write {
                        constructorCache[exception::class.java] = IgnoreNullFunctionF
                    }

                    return null
                }

                // Constructors with more parameters are tried first
                val resultFunction = exception::class.java.constructors.asSequence()
                    .sortedByDescending { it.parameterTypes.size }
                    .firstNotNullOfOrNull(::createFactory)

                cacheLock.write {
                    constructorCache.put(exception.javaClass, resultFunction ?: IgnoreNullFunctionG)
                }

                // A constructor that throws yields null here, but the factory itself stays cached.
                resultFunction?.invoke(exception) as? E
            }
        }
    }

    fun safeInstanceFieldCount(c: Class<*>, default: Int): Int =
        runCatching { countInstanceFields(c) }.getOrDefault(default)

    /**
     * Only the (), (Throwable), (String) and (String, Throwable) signatures are accepted. Each
     * factory turns constructor or initCause failures into null.
     */
    fun createFactory(e: Constructor<*>): ((Throwable) -> Throwable?)? = e.parameterTypes
        .let {
            when {
                it.isEmpty() -> { source: Throwable ->
                    runCatching {
                        (e.newInstance() as Throwable).also { it.initCause(source) }
                    }.getOrNull()
                }
                it.size == 1 -> when {
                    it[0] == Throwable::class.java -> { source: Throwable ->
                        runCatching { e.newInstance(source) as Throwable }.getOrNull()
                    }

                    it[0] == String::class.java -> { source: Throwable ->
                        runCatching {
                            (e.newInstance(source.message) as Throwable).also { it.initCause(source) }
                        }.getOrNull()
                    }

                    else -> null
                }
                it.size == 2 && it[0] == String::class.java && it[1] == Throwable::class.java -> { source: Throwable ->
                    runCatching { e.newInstance(source.message, source) as Throwable }.getOrNull()
                }
                else -> null
            }
        }

    /**
     * Counts non-static declared fields, walking superclasses until null. Example: two instance
     * fields plus one static field on top of Throwable's N gives N+2.
     */
    tailrec fun countInstanceFields(c: Class<*>?, count: Int = 0): Int = when (c) {
        null -> count
        else -> c.declaredFields.let { array ->
            var result = count

            for (f in array) {
                if (!Modifier.isStatic(f.modifiers))
                {
                    result++
                }
            }

            result
        }.run { countInstanceFields(c.superclass, this) }
    }
}
