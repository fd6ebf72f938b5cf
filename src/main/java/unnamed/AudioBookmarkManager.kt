/*
 * Gives BookRepository the name AudioBookmarkManager. The extensions pass audio-position loads and
 * saves unchanged to its listening-position and audio-state methods, and add getters that read
 * AudioPosition under player-facing names.
 */
package unnamed

/**
 * The listening positions MyBookManager reads and writes are the ones [BookRepository] keeps.
 */
typealias AudioBookmarkManager = BookRepository

fun BookRepository.getAudioPosition(userName: String, token: String, bookId: Int,
                                    onSuccess: (Int, Int, Long) -> Unit, onFail: () -> Unit) =
    loadListeningPosition(userName, token, bookId, onSuccess, onFail)

fun BookRepository.saveAudioPosition(userName: String, token: String, bookId: Int, chapter: Int, second: Int,
                                     time: Long, onSuccess: () -> Unit, onFail: () -> Unit) =
    saveListeningPosition(userName, token, bookId, chapter, second, time, onSuccess, onFail)

fun BookRepository.getLocalPosition(userName: String, bookId: Int): AudioPosition? = loadAudioState(userName, bookId)

/**
 * The page field holds the second within the chapter, so currentSec simply reads it.
 */
val AudioPosition.currentSec: Int get() = page
val AudioPosition.currentChapter: Int get() = chapter
val AudioPosition.lastPlayTime: Long get() = time
