package unnamed

/**
 * Provides the Android main-thread dispatcher.
 */
object MainDispatcherProvider : DispatcherProvider() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.Main
}
