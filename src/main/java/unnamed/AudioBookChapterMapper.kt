/*
 * Builds a PlaylistManager from an audio book. It copies the chapters, picks the chapter whose
 * sequenceNo matches the requested index (1 when none is given), and starts the playlist at that
 * position, or at position 0 if nothing matches.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBook

object AudioBookChapterMapper {

    fun toPageState(book: AudioBook?,initialChapterIndex: Int?): PlaylistManager {

        // A null book gives an empty PlaylistManager.
        if (book == null) {
            return PlaylistManager()
        }
        val initialChapterId = initialChapterIndex ?: 1

        val songList = book.chapters.map { it.copy() }.toList()

            val chapterIndex = songList.indexOfFirst { it.sequenceNo == initialChapterId }

            // fall back to the first chapter when no chapter matches
            val currentIndex = if(chapterIndex != -1) chapterIndex else 0

        return PlaylistManager(book.coverUrl, currentIndex, songList.toMutableList())
    }
}
