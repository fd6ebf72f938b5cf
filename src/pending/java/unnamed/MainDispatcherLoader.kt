/*
 * Loads the main coroutine dispatcher once, when the object initializes. The MainDispatcherFactory
 * with the highest loadPriority creates it, and having no factory or catching any Throwable yields
 * MissingMainDispatcher.
 */
package unnamed

import kotlinx.coroutines.internal.MainDispatcherFactory

internal object MainDispatcherLoader {
    @JvmField
    val mainDispatcher: MainDispatcher = loadMainDispatcher()

    fun loadMainDispatcher(): MainDispatcher {
        return try {
            val factories = FastServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader)
            factories.maxBy { it.loadPriority }?.tryCreateDispatcher(factories) 
                ?: MissingMainDispatcher(null)
        } catch (e: Throwable) {
            MissingMainDispatcher(e)
        }
    }
}
