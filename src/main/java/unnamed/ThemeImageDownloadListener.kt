/*
 * A download listener that, on success, moves the file to a fixed local path on a background
 * coroutine. It runs the callback only if the move succeeded, and it ignores failures.
 */
package unnamed

import java.io.File

class ThemeImageDownloadListener(private val localPath: String,
                                 private val callback: () -> Unit)
    : FileCallback<File> {

    override fun isSafeToAssignImage(): Boolean {
        return true
    }

    override fun onSuccess(file: File?, source: String?) {
        CoroutineLauncher.launch(AppDispatchers.BACKGROUND) {
            // The target's parent directory is created first, since the rename cannot succeed into
            // a missing folder.
            File(localPath).parentFile?.mkdirs()
            val renamed = file?.renameTo(File(localPath)) ?: false
            if (renamed) {
                callback.invoke()
            }
        }
    }

    override fun onFailure(e: Exception?, source: String?) {

    }
}
