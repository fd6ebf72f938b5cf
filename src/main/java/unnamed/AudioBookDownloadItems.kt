/*
 * Works out which audio files of a book still need downloading. It parses the book's chapter list
 * JSON, expands each chapter into one descriptor per file, and checks each file against the user's
 * local book folder. Files already present are recorded as finished with their length, and only
 * the missing ones are returned. When none are missing, leftover txt and mpubtmp files for the
 * book are deleted from that folder.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse
import java.io.File

class AudioBookDownloadItems(book: Book, private val autoStart: Boolean) : BaseDownloader(book, autoStart) {

    /**
     * The flag is also handed to BaseDownloader; this getter only exposes it.
     */
    fun isAutoStart(): Boolean {
        return autoStart
    }

    override fun buildDownloadList(): MutableList<DownloadDescriptor> {
        val unfinishedFiles = mutableListOf<DownloadDescriptor>()
        val storeLocale: String = GlobalVariables.getStoreLocale()
        val currentUser = GlobalVariables.getCurrentUserProfile()
        // The locale and the user name are joined with no separator between them, and only then is
        // the book folder appended.
        val folderPathWithLocale = storeLocale + currentUser.getUserName() + File.separator + book.getBookFolderName()

        val audioChapterList = book.getAudioChapterList()
        // A null chapter list yields no descriptors, which makes the unfinished list empty and
        // triggers the cleanup below.
        val chapterList = audioChapterList?.let {
            JsonUtil.fromJson<List<AudioChapterListBookDownloadStartMebResponse>>(it, AudioChapterListType().type)
        } ?: emptyList<AudioChapterListBookDownloadStartMebResponse>()

        // File names use the id minus its offset, e.g. 1005 − 1000 = 5, while the cleanup further
        // down pads the full, unadjusted id.
        val bookID = book.getBookId() - book.getBookIdOffset()
        // A chapter with file_count 3 gives file numbers 1, 2 and 3. A null count gives none, and
        // so does 0, because 1..0 is an empty range.
        val total = chapterList.flatMap { chapter ->
            val fileNames = chapter.file_count?.let {
                (1..it).map { fileNumber ->
                    val dottedFileName = buildDottedFileName(bookID, chapter.chapter_id,
                            book.getFileType() ?: ContentFormat.UNKNOWN.value, fileNumber)
                    val actualFileName = buildFileName(bookID, chapter.chapter_id,
                            book.getFileType() ?: ContentFormat.UNKNOWN.value, fileNumber)
                    Pair(dottedFileName, actualFileName)
                }
            } ?: emptyList<Pair<String, String>>()
            fileNames.map {
                // Each descriptor carries its chapter's sequence_no.
                DownloadDescriptor(it.first, it.second, chapter.sequence_no, FileType.AudioFile)
            }
        }.toMutableList()

        total.forEach {
            // Only existence is checked, and whatever length the file has now becomes its byte
            // count.
            val file = File(folderPathWithLocale + File.separator + it.localFilename)
            if (file.exists()) {
                val length = file.length()
                it.noOpByteCount(length)
                it.byteCount = length
                // finishedFiles belongs to BaseDownloader. Only the unfinished descriptors are
                // returned.
                finishedFiles.add(it)
            } else {
                unfinishedFiles.add(it)
            }
        }
        // Cleanup happens only when every expected file is already on disk.
        if (unfinishedFiles.size == 0) {
            GlobalVariables.deleteFilesMatching(File(folderPathWithLocale), "start", padTo10Digits(book.getBookId()), "txt", false)
            GlobalVariables.deleteFilesMatching(File(folderPathWithLocale), "start", padTo10Digits(book.getBookId()), "mpubtmp", false)
        }
        return unfinishedFiles
    }

}
