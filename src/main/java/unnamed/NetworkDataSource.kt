package unnamed

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.audiobook.business.AudioBook
import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse
import com.belroto.meb.dataaccess.webservice.mybook.model.UserSetCurrentReadingPageRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.UserSetCurrentReadingPageResponse

/**
 * The server's side of an audiobook: the download start (chapters, paths, key) and the listening
 * position kept on the server. Bookmarks and the stored book live only on the device, so those
 * calls report failure or nothing done.
 */
class NetworkDataSource : AudioBookDownloader {

    /**
     * The Boolean handed on with the response is the sample flag the caller passed in.
     */
    override fun startBookDownload(bookId: Int, user: UserInfo, title: String, isBuy: Boolean,
                                   downloadCancel: () -> Unit,
                                   onComplete: (Pair<BookDownloadStartMebResponse, Boolean>) -> Unit) {
        MyBookAPI.callBookDownloadStartMeb(user.token, bookId, 30000, { response ->
            if (response.status.success) onComplete(response to isBuy) else downloadCancel()
        }, { _, _, _ -> downloadCancel() })
    }

    /**
     * Reads the chapter, second and save time of the position from the book's open record.
     */
    override fun loadListeningPosition(userName: String, token: String, bookId: Int,
                                         onProgress: (Int, Int, Long) -> Unit, onComplete: () -> Unit) {
        MyBookAPI.userOpenBook(token, bookId, { _, _, _ -> onComplete() }) { data ->
            val chapter = data.current_chapter_audio
            val second = data.current_sec_audio
            val savedAt = data.reading_audio_datetime?.let {
                try {
                    DateFormats.getDateTimeSecFormat().parse(it)?.time
                } catch (e: java.text.ParseException) {
                    null
                }
            }
            if (chapter != null && second != null && savedAt != null) onProgress(chapter, second, savedAt) else onComplete()
        }
    }

    override fun saveListeningPosition(userName: String, token: String, bookId: Int, chapter: Int,
                                       second: Int, savedAt: Long, onSuccess: () -> Unit,
                                       onFail: () -> Unit) {
        val request = UserSetCurrentReadingPageRequest(token, bookId,
                current_chapter_audio = chapter, current_sec_audio = second)
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, "MyBook", "userSetCurrentReadingPage", request,
                UserSetCurrentReadingPageResponse::class.java,
                OnSuccessCallback<UserSetCurrentReadingPageResponse> { if (it.status.success) onSuccess() else onFail() },
                OnFailureCallback { _, _, _ -> onFail() })
    }

    override fun confirmDownload(bookId: Int, user: UserInfo, onCancel: () -> Unit, onConfirm: (Boolean) -> Unit) = onCancel()

    override fun addTracksToDownload(bookId: Int, title: String, audioBookMarks: List<AudioBookmark>, onAllComplete: () -> Unit) = Unit

    override fun deleteTrack(audioBookmark: AudioBookmark, onDeleteCompleted: () -> Unit) = Unit

    override fun playAudioBook(user: UserInfo, audioBook: AudioBook, onReady: () -> Unit, onFailure: () -> Unit) = onFailure()

    override fun loadTracks(title: String, bookId: Int, onSuccess: (List<AudioBookmark>) -> Unit, onFailure: () -> Unit) = onFailure()
}
