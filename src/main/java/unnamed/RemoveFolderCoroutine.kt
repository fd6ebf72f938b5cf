/*
 * Deletes a book's downloaded folder from local storage and, when one is found, from an SD card
 * tree, then reports whether both are gone. The local path is the book folder path, then the
 * folder name, then the book id. Afterwards the book's loaded file count is updated and its
 * all-media flag is cleared, whatever the outcome.
 */
package unnamed
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.CoroutineScope

import android.net.Uri
import java.io.File

class RemoveFolderCoroutine(
    private val folderName: String,
    private val book: Book,
    private val callback: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val folderToRemove = File("${Constants.BOOK_FOLDER_PATH}$folderName${File.separator}${book.bookId}")

        //if folder exists, delete it
        if (folderToRemove.isDirectory) {
            GlobalVariables.deleteDirectoryRecursive(folderToRemove)
        }

        // The stored value is read as a tree Uri. Null, or the literal string "null", means there
        // is no SD card folder.
        val sdCardBookFolderPath = GlobalVariables.getUserId()
            ?.takeIf { it != "null" }
            ?.let { Uri.parse(it) }

        val sdCardBookFolder = sdCardBookFolderPath?.let {
            // The lookup walks meb, then folderName, then the book id. A missing level or any
            // exception gives null.
            try {
                DocumentFile.fromTreeUri(
                    GlobalVariables.getGlobalContext(),
                    it
                )?.findFile("meb")?.findFile(folderName)?.findFile("${book.bookId}")
            }
            catch (e: Exception) {
                e.printStackTrace()
                AppLogger.logError(
                    "BaseDownloader redownload error getting sdCardBookFolder ${StringUtils.getOrDefault(it.path, "null uri")}",
                    e
                )
                null
            }
        }
        sdCardBookFolder?.delete()

        val folderExists = folderToRemove.exists()
        val sdCardFolderExists = sdCardBookFolder?.exists() ?: false
        // Deletion counts as complete only when neither folder still exists. For example, a local
        // directory left behind gives false.
        val isDeleteCompleted = !(folderExists || sdCardFolderExists)

        book.updateLoadedFileCount()
        book.setAllMediaFileDownloaded(false)

        callback(isDeleteCompleted)
    }
}
