package unnamed

import java.io.File
import java.io.FileFilter

/**
 * Accepts the files whose name ends with the given extension.
 */
open class ExtensionFileFilter(val extension: String) : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && file.name.endsWith(".$extension")
}
