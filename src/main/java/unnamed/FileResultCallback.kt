/*
 * Turns FileCallback results into a coroutine resumption: success resumes with true, failure with
 * false, and only the first result counts.
 */
package unnamed

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FileResultCallback(
    val continuation: Continuation<Boolean>
) : FileCallback<File?> {
    // Guards against resuming the continuation more than once.
    var completed = false
    override fun isSafeToAssignImage(): Boolean = true

    override fun onSuccess(file: File?, source: String) {
        if (!completed) continuation.resume(true)
        completed = true
    }

    override fun onFailure(exception: Exception, source: String) {
        // The exception is dropped, so callers only learn that it failed.
        if (!completed) continuation.resume(false)
        completed = true
    }
}
