package unnamed

import java.io.File
import java.util.LinkedList

/**
 * Downloads an EPUB book: one `<id>_<n>.mpub` file per chapter, from the main or the alternate
 * edition, whichever is the EPUB one.
 */
class MpubDownloader(book: Book, autoStart: Boolean) : BaseDownloader(book, autoStart) {

    override fun buildDownloadList(): List<BaseDownloader.DownloadDescriptor> {
        val pending = LinkedList<BaseDownloader.DownloadDescriptor>()
        val chapterCount = when {
            "mpub" == book.fileType -> book.pageCount
            "mpub" == book.alterFileType -> book.alterPageCount
            else -> return pending
        }
        val baseDir = getBookFolder(user, book)
        val fileName = padTo10Digits(book.bookId - book.bookIdOffset)
        for (chapter in 0 until chapterCount) {
            val name = fileName + "_" + chapter + ".mpub"
            val desc = BaseDownloader.DownloadDescriptor(name, name, chapter, BaseDownloader.FileType.MPubFile)
            val file = File(baseDir, name)
            // Chapters already on disk count as finished and are not fetched again.
            if (file.exists()) {
                desc.byteCount = file.length()
                finishedFiles.add(desc)
            } else {
                pending.addLast(desc)
            }
        }
        return pending
    }

    companion object {
        private fun getBookFolder(user: UserInfo, book: Book): String =
            GlobalVariables.getSdcardPath() + user.userName + File.separator + book.bookFolderName

        /**
         * The first chapter file, whose size tells a sample from the full book.
         */
        fun getBookFilePath(book: Book): String {
            val user = ManagerRegistry.userManager.getCurrentUser() ?: return ""
            val fileName = padTo10Digits(book.bookId - book.bookIdOffset)
            return getBookFolder(user, book) + File.separator + fileName + "_0.mpub"
        }
    }
}
