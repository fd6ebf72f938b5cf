/*
 * Creates the main dispatcher, turning any thrown error into a MissingMainDispatcher that carries
 * the cause and this factory's hint.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory

@Suppress("NOTHING_TO_INLINE")
@InternalCoroutinesApi
internal inline fun MainDispatcherFactory.tryCreateDispatcher(factories: List<MainDispatcherFactory>) = try {
    createDispatcher(factories)
} catch (e: Throwable) {
    MissingMainDispatcher(e, hintOnError())
}
