package unnamed

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileFilter

/**
 * The book store's folders: plain files under the store folder, and, where the user picked a
 * storage folder for the app (a document tree), the same folders as documents of that tree.
 */
object StorageUtils {

    /** The picked document tree, or null when none is picked or the saved value is not a tree. */
    private fun treeRoot(): DocumentFile? {
        val treeUri = GlobalVariables.getStorageTreeUri()
        if (treeUri.isNullOrEmpty() || treeUri == "null") return null
        return runCatching { DocumentFile.fromTreeUri(GlobalVariables.getAppContext(), Uri.parse(treeUri)) }.getOrNull()
    }

    /** The document below the picked tree; with no tree picked, the plain folder or file below the store folder. */
    private fun findInTree(relativePath: String): DocumentFile? {
        var document = treeRoot()
            ?: return File(GlobalVariables.getSdcardPath() ?: return null, relativePath).takeIf { it.exists() }?.let { DocumentFile.fromFile(it) }
        for (name in relativePath.split(File.separatorChar).filter { it.isNotEmpty() }) {
            document = runCatching { document.findFile(name) }.getOrNull() ?: return null
        }
        return document
    }

    /** A book's folder (path is the book id) in the current user's folder of the tree. */
    @JvmStatic
    fun findDocumentFromPath(path: String): DocumentFile? {
        val userFolder = GlobalVariables.getCurrentUser()?.getUserName() ?: return null
        return findInTree(userFolder + File.separator + path)
    }

    @JvmStatic
    fun findDocument(path: String): DocumentFile? = findDocumentFromPath(path)

    /** The tree's document for a file below the store folder. */
    @JvmStatic
    fun findDocumentFile(file: File): DocumentFile? {
        val store = GlobalVariables.getStoreLocale() ?: return null
        val path = file.absolutePath
        if (!path.startsWith(File(store).absolutePath)) return null
        return findInTree(path.removePrefix(File(store).absolutePath))
    }

    @JvmStatic
    fun getDocumentFile(file: File, context: Context): DocumentFile? = findDocumentFile(file)

    @JvmStatic
    fun findChildDocument(rootPath: String, name: String): DocumentFile? = findDocumentFile(File(rootPath))?.findFile(name)

    @JvmStatic
    fun isExistingDirectory(document: DocumentFile?): Boolean = document != null && document.isDirectory

    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null

    /**
     * Copies the file into the folder, as a document of the tree when the folder is in it and as a
     * plain file otherwise; true when the copy is complete.
     */
    @JvmStatic
    fun copyFileToDocument(file: File, folderPath: String, context: Context): Boolean {
        val folder = findDocumentFile(File(folderPath))
        return runCatching {
            if (folder != null) {
                folder.findFile(file.name)?.delete()
                val target = folder.createFile("application/octet-stream", file.name) ?: return false
                context.contentResolver.openOutputStream(target.uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            } else {
                file.copyTo(File(folderPath, file.name), overwrite = true)
            }
            true
        }.getOrDefault(false)
    }

    /** Every file below dir that the filter accepts (and the folders too when includeDirectories). */
    @JvmStatic
    fun listFilesRecursive(dir: File, filter: FileFilter, includeDirectories: Boolean): List<File> =
        dir.walkTopDown().filter { it != dir && (if (it.isDirectory) includeDirectories else filter.accept(it)) }.toList()

    /** Bytes free where the books are stored. */
    @JvmStatic
    fun availableBytes(): Long {
        val store = GlobalVariables.getSdcardPath()
        val folder = if (store.isNullOrEmpty()) GlobalVariables.getAppContext().filesDir else File(store)
        return generateSequence(folder) { it.parentFile }.firstOrNull { it.exists() }?.usableSpace ?: 0L
    }
}
