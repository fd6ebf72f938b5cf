/*
 * Declares the audiobook operations a caller needs: confirming and starting a book download,
 * queueing and deleting tracks, playing, loading tracks, and saving or loading the listening
 * position. None of the methods returns a value, so every result reaches the caller only through
 * the lambdas passed in.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBook
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse

interface AudioBookDownloader {

    /**
     * onConfirm receives a Boolean, while onCancel takes no arguments.
     */
    fun confirmDownload(
            bookId: Int,
            user: UserInfo,
            onCancel: () -> Unit,
            onConfirm: (Boolean) -> Unit
    )

    /**
     * onComplete receives the download-start response paired with a Boolean, and downloadCancel is
     * a separate callback with no arguments.
     */
    fun startBookDownload(
            bookId: Int,
            user: UserInfo,
            title: String,
            isBuy: Boolean,
            downloadCancel: () -> Unit,
            onComplete: (Pair<BookDownloadStartMebResponse, Boolean>) -> Unit
    )

    /**
     * onAllComplete takes no arguments, so it reports no result for each track.
     */
    fun addTracksToDownload(
            bookId: Int,
            title: String,
            audioBookMarks: List<AudioBookmark>,
            onAllComplete: () -> Unit
    )

    fun deleteTrack(
            audioBookmark: AudioBookmark,
            onDeleteCompleted: () -> Unit
    )

    /**
     * Both outcomes are callbacks with no arguments, so a failure carries no detail.
     */
    fun playAudioBook(
            user: UserInfo,
            audioBook: AudioBook,
            onReady: () -> Unit,
            onFailure: () -> Unit
    )

    /**
     * The tracks come back as AudioBookmark items through onSuccess.
     */
    fun loadTracks(
            title: String,
            bookId: Int,
            onSuccess: (List<AudioBookmark>) -> Unit,
            onFailure: () -> Unit
    )

    /**
     * The listening position is kept per user and book: chapter, second and the time it was saved.
     */
    fun saveListeningPosition(
            userName: String,
            token: String,
            bookId: Int,
            chapter: Int,
            second: Int,
            savedAt: Long,
            onSuccess: () -> Unit,
            onFail: () -> Unit
    )
    /**
     * onProgress gets the listening position's chapter, second and save time; onComplete runs
     * when there is none.
     */
    fun loadListeningPosition(
        userName: String,
        token: String,
        bookId: Int,
        onProgress: (chapter: Int, second: Int, savedAt: Long) -> Unit,
        onComplete: () -> Unit
    )
}
