package unnamed

import kotlin.coroutines.suspendCoroutine

class ClearAllThumbnailFiles {

    /**
     * Suspends until the image cache reports it has finished clearing.
     */
    suspend fun execute() {
        CoroutineLauncher.runAsync(AppDispatchers.instance.dispatcher) {
            suspendCoroutine { continuation ->
                ImageLoader.clearCache(ResumeUnitCallback(continuation))
            }
        }
    }
}
