/*
 * Finds, by reflection, the name of the Java module that a continuation's class belongs to. The
 * first call looks up getModule, getDescriptor and name and caches them. Later calls reuse the
 * cache. A failed lookup caches UNAVAILABLE, so it is not tried again.
 */
package unnamed

import java.lang.reflect.Method

object ModuleNameResolver {
    class ReflectionCache(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val getNameMethod: Method?,
    )

    /**
     * A sentinel that is compared by identity to mark a failed lookup.
     */
    val UNAVAILABLE: ReflectionCache = ReflectionCache(null, null, null)

    /**
     * Null until the first lookup. After that it holds either the found methods or UNAVAILABLE.
     */
    var cache: ReflectionCache? = null

    fun lookupReflection(continuation: Continuation<*>): ReflectionCache {
        return try {
            // Class.getModule and java.lang.Module exist only on Java 9 and later. On older
            // runtimes these lookups throw, and control moves to the catch.
            val classGetModule = Class::class.java.getDeclaredMethod("getModule")
            val componentType = continuation.javaClass.classLoader.loadClass("java.lang.Module")
            val annotationGetDescriptor = componentType.getDeclaredMethod("getDescriptor")
            val moduleDescriptor =
                continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val descriptorGetName = moduleDescriptor.getDeclaredMethod("name")

            ReflectionCache(classGetModule, annotationGetDescriptor, descriptorGetName)
                .also { this.cache = it }
        } catch (e: Exception) {
            UNAVAILABLE.also { cache = it }
        }
    }

    fun getModuleName(continuation: Continuation<*>): String? {
        val localCache = this.cache ?: lookupReflection(continuation)
        // The identity check means only the cached sentinel short-circuits; a lookup that
        // succeeded always proceeds.
        if (localCache === UNAVAILABLE) return null
        // Any null step gives null, for example a class in an unnamed module, whose descriptor is
        // null.
        val module = localCache.getModuleMethod?.invoke(continuation.javaClass)
        val descriptor = module?.let { localCache.getDescriptorMethod?.invoke(it) }
        val name = descriptor?.let { localCache.getNameMethod?.invoke(it) }
        return name as? String
    }
}
