/*
 * Receives a download-start response for an action's flow and, like the network branch of
 * AudioBookRepository.refetchAudioBook, builds the book, passes it to the local source's
 * playAudioBook with no-op callbacks, then resolves progress and delivers the book through the
 * flow's callbacks. Unlike that branch, the cached flag comes from the action rather than being
 * fixed to true.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse

class FallbackNetworkDataHandler(private val action: BookDownloadAction) : (Pair<BookDownloadStartMebResponse, Boolean>) -> Unit{
    override fun invoke(networkData: Pair<BookDownloadStartMebResponse, Boolean>) {
        val repository: AudioBookDownloader = action.flow.repository.audioBookLocalDataSource
        val user: UserInfo = action.flow.user

        val book = networkData.first.toAudioBook(action.flow.bookId, action.flow.deviceHash, action.flow.user, action.cached)
        val emptySuccess = object : () -> Unit {
            override fun invoke() {}
        }
        val emptyFail = object : () -> Unit {
            override fun invoke() {}
        }
        repository.playAudioBook(user, book, emptySuccess, emptyFail)


        val flow = action.flow
        val repo = action.flow.repository
        // A progress failure still delivers the book, starting at its first chapter and track 0.
        repo.fetchProgressWithFallback(action.flow.user, action.flow.bookId, onProgress = { chapterId, trackIndex, position ->
            repo.deliverBook(null, networkData.first, flow.bookId, action.cached,
                flow.deviceHash, flow.user, chapterId, trackIndex, flow.onFail, flow.onSuccess)
        }, onFail = {
            repo.deliverBook(null, networkData.first, flow.bookId, action.cached,
                flow.deviceHash, flow.user, null, null, flow.onFail, flow.onSuccess)
        })
    }

}
