/*
 * Loads an audiobook for playback, starting with the local source and falling back to the network.
 * When invoked with the mobile flag, it asks the local source to start the download. One of that
 * source's callbacks hands the request to the network source, with a fallback handler built around
 * this flow. The other receives local data, fetches saved progress, and delivers the cached
 * response at the saved position, or from the start when no progress is available.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBook

class DownloadBookFlow(
    val repository: AudioBookRepository,
    val bookId: Int,
    val user: UserInfo,
    val onFail: () -> Unit,
    val deviceHash: String,
    val onSuccess: (Triple<AudioBook, Int, Int>) -> Unit,
) : (Boolean) -> Unit {
    override operator fun invoke(mobile: Boolean) {
        // The MD5 of the device UUID; the network branch recomputes the same value.
        val deviceId = GlobalVariables.getDeviceUuid(repository.context).toString().md5()

        // The first callback turns to the network source; the second receives the local data,
        // whose first element becomes the cached response.
        repository.audioBookLocalDataSource.startBookDownload(
            bookId, user, deviceId, mobile,
            {
                // Wraps this flow and the mobile flag in a BookDownloadAction for the fallback
                // handler.
                val network = FallbackNetworkDataHandler(BookDownloadAction(this, mobile))
                repository.audioBookNetworkDataSource.startBookDownload(
                    bookId, user,
                    GlobalVariables.getDeviceUuid(repository.context).toString().md5(),
                    mobile, onFail, network
                )
            },
            { localInfo ->
                repository.fetchProgressWithFallback(
                    user = user,
                    bookId = bookId,
                    onProgress = { startPos: Int, latestPos: Int, _: Long ->
                        repository.deliverBook(
                            cachedResponse = localInfo.first,
                            networkResponse = null,
                            bookId = bookId,
                            cached = mobile,
                            deviceHash = deviceHash,
                            user = user,
                            chapterId = startPos,
                            trackIndex = latestPos,
                            onFail = onFail,
                            onSuccess = onSuccess
                        )
                    },
                    // Without progress the book is delivered from its start
                    onFail = {
                        repository.deliverBook(
                            cachedResponse = localInfo.first,
                            networkResponse = null,
                            bookId = bookId,
                            cached = mobile,
                            deviceHash = deviceHash,
                            user = user,
                            chapterId = null,
                            trackIndex = null,
                            onFail = onFail,
                            onSuccess = onSuccess
                        )
                    }
                )
            })
    }
}
