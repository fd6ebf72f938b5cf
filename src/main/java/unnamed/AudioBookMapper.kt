/*
 * Maps a business audiobook to its UI model and computes remaining listening time.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBook
import com.belroto.meb.audiobook.ui.AudioBookModel

fun AudioBook.toUiModel(): AudioBookModel {
    return AudioBookModel(
        id = id,
        name = name,
        chapters = chapters.toUiModels(),
        bookCoverUrl = coverUrl,
        duration = duration
    )
}

/**
 * Subtracts earlier chapters' durations plus currentTime from the total; e.g. duration 100,
 * chapters before chapterNo lasting 30 and 20, currentTime 5 gives 45.
 */
fun AudioBookModel.getDurationLeft(chapterNo: Int, currentTime: Int): Int {
    return duration - (chapters
        .filter { it.sequenceNo < chapterNo }
        .sumOf { it.duration } + currentTime)
}
