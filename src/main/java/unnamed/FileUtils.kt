/*
 * Turns a URI into a file path: a file URI gives its path, and a content URI gives the DATA column
 * of its first row.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object FileUtils {

    /**
     * The file system path of a file or media-store URI; null when it has none.
     */
    @JvmStatic
    fun getPath(context: Context?, uri: Uri?): String? {
        if (uri == null) return null
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path
            // Returns null when the context is null, the query returns no cursor, the column is
            // absent or there are no rows; use closes the cursor.
            ContentResolver.SCHEME_CONTENT -> context?.contentResolver
                ?.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { cursor ->
                    val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
                }
            else -> null
        }
    }
}
