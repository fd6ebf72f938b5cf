/*
 * Dispatcher base whose subclasses must expose an immediate variant.
 */
package unnamed

abstract class ImmediateCoroutineDispatcher: BaseCoroutineDispatcher() {
    abstract val immediate: ImmediateCoroutineDispatcher
}
