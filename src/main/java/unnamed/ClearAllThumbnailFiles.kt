/*
 * Clears the ImageLoader cache on the IO dispatcher, with suspendCoroutine waiting inside that
 * block until the cache callback resumes it.
 */
package unnamed

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers

class ClearAllThumbnailFiles {

    suspend fun execute() {
        CoroutineLauncher.runAsync(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                ImageLoader.clearCache(ResumeUnitCallback(continuation))
            }
        }
    }
}
