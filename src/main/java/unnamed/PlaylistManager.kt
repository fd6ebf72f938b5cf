package unnamed

import com.belroto.meb.audiobook.business.AudioBookChapter

/**
 * The chapters the audiobook service plays, in order, and which one is current. A playlist with no
 * chapters is finished.
 */
class PlaylistManager(
    val coverUrl: String? = null,
    var currentIndex: Int = 0,
    val chapters: MutableList<AudioBookChapter>? = null
) {
    val currentChapter: AudioBookChapter?
        get() = chapters?.getOrNull(currentIndex)

    /**
     * Matched by chapter id; -1 for a chapter not in the list or null.
     */
    fun indexOf(chapter: AudioBookChapter?): Int =
        chapters?.indexOfFirst { chapter != null && it.chapterId == chapter.chapterId } ?: -1

    fun isFinished() = chapters.isNullOrEmpty()
}
