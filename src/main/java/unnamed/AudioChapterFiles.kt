/*
 * Builds the list of audio files to play or fetch for a book, starting at a chosen chapter and
 * wrapping around to the earlier ones. collectChapterFilePaths gathers each chapter's missingPaths
 * in that rotated order. buildPlaybackFiles turns each path into an AudioFileItem that also
 * carries every path of the chapter it belongs to.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBook
import com.belroto.meb.audiobook.business.AudioBookChapter
import com.belroto.meb.audiobook.business.AudioBookChapterFilePath

fun buildPlaybackFiles(
    book: AudioBook,
    chapter: AudioBookChapter?
): List<AudioFileItem> {
    return collectChapterFilePaths(book, chapter).map { missing ->
        val chapterData = book.chapters.firstOrNull { it.chapterId == missing.chapterId }
        AudioFileItem(
            book.id,
            missing.networkPath,
            missing.chapterSequence,
            missing.chapterId,
            missing.part,
            missing.totalPart,
            missing.localPath,
            missing.fileSize,
            chapterData?.paths.orEmpty()
        )
    }
}

private fun collectChapterFilePaths(
    book: AudioBook,
    chapter: AudioBookChapter?
): List<AudioBookChapterFilePath> {
    val startSequence = chapter?.sequenceNo
    val files = mutableListOf<AudioBookChapterFilePath>()
    if (startSequence == null) {
        book.chapters.forEach { files.addAll(it.missingPaths) }
    } else {
        // Chapters are split around the start sequence, and each part keeps the order of
        // book.chapters. For example, with sequences 1..5 and a start of 3, files come from 3, 4,
        // 5 and then 1, 2.
        val afterOrEqual = book.chapters.filter { it.sequenceNo >= startSequence }
        val before = book.chapters.filter { it.sequenceNo < startSequence }
        afterOrEqual.forEach { files.addAll(it.missingPaths) }
        before.forEach { files.addAll(it.missingPaths) }
    }
    return files
}
