/*
 * Loads a drawable from a URL on a background dispatcher. It suspends until the ImageLoadCallback
 * resumes the continuation, and the result may be null.
 */
package unnamed

import android.graphics.drawable.Drawable
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class DrawableFetcher {
    suspend fun execute(url: String): Drawable? {
        return withContext(AppDispatchers.background()) {
            // The call returns only once the callback resumes cont. If it never resumes, the
            // coroutine stays suspended.
            suspendCoroutine<Drawable?> { cont ->
                ImageLoader.with(GlobalVariables.getAppContext())
                    .load(url)
                    .load(ImageLoadCallback(cont))
            }
        }
    }
}
