/*
 * Downloads an audiobook from the network and delivers it with saved progress. When invoked with
 * the mobile flag, it starts the network download, and download failures go straight to onFail. On
 * success, the response is converted to an AudioBook and passed to the local source's
 * playAudioBook with empty callbacks. Saved progress is then fetched, and the network response is
 * delivered at the saved chapter and track, or from the start without progress.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBook

class DownloadNetworkFlow(
    private val repository: AudioBookRepository,
    private val bookId: Int,
    private val userInfo: UserInfo,
    private val onFail: () -> Unit,
    private val deviceHash: String,
    private val onSuccess: (Triple<AudioBook, Int, Int>) -> Unit,
) : (Boolean) -> Unit {
    override operator fun invoke(mobile: Boolean) {
        // This MD5 of the device UUID goes to the download request, while the deviceHash field is
        // used to build and deliver the book.
        val deviceId = GlobalVariables.getDeviceUuid(repository.context).toString().md5()
        repository.audioBookNetworkDataSource.startBookDownload(
            bookId, userInfo, deviceId, mobile, onFail,
            { networkInfo ->
                repository.audioBookLocalDataSource.playAudioBook(
                    userInfo, networkInfo.first.toAudioBook(
                        bookId,
                        deviceHash,
                        userInfo,
                        mobile
                    ), {}, {}
                )

                // Does not wait on playAudioBook's callbacks, which are empty.
                repository.fetchProgressWithFallback(
                    user = userInfo,
                    bookId = bookId,
                    onProgress = { startPos: Int, latestPos: Int, _: Long ->
                        repository.deliverBook(
                            cachedResponse = null,
                            networkResponse = networkInfo.first,
                            bookId = bookId,
                            cached = mobile,
                            deviceHash = deviceHash,
                            user = userInfo,
                            chapterId = startPos,
                            trackIndex = latestPos,
                            onFail = onFail,
                            onSuccess = onSuccess
                        )
                    },
                    // Without progress the book is delivered from its start
                    onFail = {
                        repository.deliverBook(
                            cachedResponse = null,
                            networkResponse = networkInfo.first,
                            bookId = bookId,
                            cached = mobile,
                            deviceHash = deviceHash,
                            user = userInfo,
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
