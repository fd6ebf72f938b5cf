/*
 * Pulls a numeric book id out of a Uri's path or query string and returns 0 when none is found.
 * extractBookId asks PathIdParser first, which handles paths beginning with "/ebook-" or
 * "/BookDetails_". It falls back to BookDetailIdParser, which finds "BookDetails_" anywhere in the
 * path or reads book_id from a book.php query. Only BookDetailIdParser logs parse failures.
 */
package unnamed

import android.net.Uri
import android.net.UrlQuerySanitizer

object BookIdExtractor {

    fun extractBookId(uri: Uri): Int {
        // The fallback runs only when PathIdParser returns null, meaning a null path or neither
        // prefix; a matched prefix with a bad id already yields 0 and skips the second parser.
        var bookId = PathIdParser.extractFromUri(uri)
        if (bookId == null) {
            bookId = BookDetailIdParser.extractFromUri(uri)
        }
        return bookId ?: 0
    }

    object BookDetailIdParser {
        fun extractFromUri(uri: Uri): Int? {
            return when (val path = uri.path) {
                null -> null
                else -> when {
                    // This is a containment test, so "/en/BookDetails_12" lands here; it is
                    // checked before book.php.
                    path.contains("BookDetails_") -> extractFromPath(path)
                    path.contains("book.php") -> extractFromQuery(uri)
                    else -> null
                }
            }
        }

        fun extractFromQuery(uri: Uri): Int? {
            val sanitizer = UrlQuerySanitizer(uri.toString())
            val value = sanitizer.getValue("book_id")
            return try {
                // If book_id is absent, the value becomes "", toInt throws, and the failure is
                // logged and returns null.
                value.orEmpty().toInt()
            } catch (e: NumberFormatException) {
                null.also {
                    AppLogger.logError("Book detail param parse error from path: ${uri.path}", e)
                }
            }
        }

        fun extractFromPath(path: String): Int? {
            // Look for BookDetails_\d+ pattern in path
            val startIndex = path.indexOf("BookDetails_").takeIf { it > 0 } ?: return null

            // Find where digits start after BookDetails_
            val digitStart = startIndex + "BookDetails_".length
            if (digitStart >= path.length) return null

            // Find where digits end
            var digitEnd = digitStart
            // For example, "/x/BookDetails_123abc" scans only "123" and returns 123.
            while (digitEnd < path.length && path[digitEnd].isDigit()) {
                digitEnd++
            }
            if (digitEnd == digitStart) return null

            // Extract the number string
            val bookIdStr = path.substring(digitStart, digitEnd)

            // Convert to integer
            return try {
                // A digit run too large for Int throws here, is logged, and gives null.
                bookIdStr.toInt()
            } catch (e: NumberFormatException) {
                AppLogger.logError("Book detail param parse error from path: $path", e)
                null
            }
        }
    }

    object PathIdParser {
        fun extractFromUri(uri: Uri): Int? {
            return when (val path = uri.path) {
                null -> null
                else -> when {
                    path.startsWith("/ebook-") -> extractDashId(path)
                    path.startsWith("/BookDetails_") -> extractUnderscoreId(path)
                    else -> null
                }
            }
        }

        fun extractUnderscoreId(path: String): Int {
            // For example, "/BookDetails_45_x" splits to ["/BookDetails", "45", "x"] and gives 45;
            // "/BookDetails_" keeps only ["/BookDetails"] and gives 0.
            val parts = path.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return try {
                parts.getOrElse(1) { "" }.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        }

        fun extractDashId(path: String): Int {
            // For example, "/ebook-123-abc" gives 123; a non-numeric second part gives 0.
            val parts = path.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return try {
                parts.getOrElse(1) { "" }.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        }
    }
}
