package unnamed

import android.net.Uri

/**
 * Check if the url is ebook's url or not
 */
object EbookUrlChecker {

    fun isEbookUrl(uri: Uri?): Boolean {
        // A null uri is never an ebook url.
        uri ?: return false
        return PathMatcher.matches(uri)
    }

    object PathMatcher {

        fun matches(uri: Uri): Boolean {
            val path = uri.path
            // A null path counts as no match, through orDefault.
            return path?.contains("/ebooks/index.php").orDefault()
        }
    }
}
