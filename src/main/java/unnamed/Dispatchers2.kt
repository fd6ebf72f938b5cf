package unnamed

object Dispatchers2 : DispatcherProvider() {
    /**
     * Work runs on the Android main thread.
     */
    override val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
