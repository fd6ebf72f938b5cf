/*
 * Adapts a FileCallback to a suspended coroutine, resuming it with the drawable on success or with
 * null on failure.
 */
package unnamed

import android.graphics.drawable.Drawable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ImageLoadCallback(private val continuation: Continuation<Drawable?>) : FileCallback<Drawable> {
    /**
     * Only the first result resumes the continuation, because resuming it a second time would
     * throw IllegalStateException.
     */
    private var loaded = false
    override fun onSuccess(result: Drawable, key: String?) {
        if (!loaded) {
            continuation.resume(result)
        }
        loaded = true
    }

    override fun onFailure(error: Exception, key: String?) {
        if (!loaded) {
            continuation.resume(null)
        }
        loaded = true
    }

    override fun isSafeToAssignImage(): Boolean = true
}
