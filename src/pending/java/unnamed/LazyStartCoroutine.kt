package unnamed

/**
 * Coroutine that stays idle until [onStart] runs its block.
 * Throws [IllegalStateException] if the coroutine was already started.
 */
private class LazyStartCoroutine(
    parentContext: CoroutineContext,
    block: suspend DispatcherProvider.() -> Unit
) : CoroutineBase(parentContext, active = false) {

    private var block: (suspend DispatcherProvider.() -> Unit)? = block

    override fun onStart() {
        // Clearing the block before starting makes a second start fail rather than run the block
        // twice.
        val block = checkNotNull(block) { "Already started" }.also { this.block = null }
        block.startCoroutineCancellable(this, this)
    }
}
