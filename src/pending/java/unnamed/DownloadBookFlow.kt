package unnamed

class DownloadBookFlow(
    private val repository: AudioBookRepository,
    private val bookId: Int,
    private val userInfo: UserInfo,
    private val onComplete: () -> Unit,
    private val bookKey: String,
    private val onError: (Boolean) -> Unit,
) {
    operator fun invoke(mobile: Boolean) {
        val deviceId = GlobalVariables.getDeviceUuid(repository.context).toString().md5()

        repository.localDataSource.startBookDownload(
            bookId, userInfo, deviceId, mobile,
            onComplete = {
                val network = FallbackNetworkDataHandler<BookDownloadNetwork>(onError)
                repository.networkDataSource.startBookDownload(
                    bookId, userInfo,
                    GlobalVariables.getDeviceUuid(repository.context).toString().md5(),
                    mobile, onComplete, network
                )
            },
            onSuccess = { localInfo ->
                repository.fetchProgressWithFallback(
                    userInfo = userInfo,
                    bookId = bookId,
                    onSuccess = { startPos: Int, latestPos: Int, _: Long ->
                        repository.deliverBook(
                            localInfo = localInfo.first,
                            networkInfo = null,
                            bookId = bookId,
                            allowMobileData = mobile,
                            bookKey = bookKey,
                            userInfo = userInfo,
                            startPos = startPos,
                            latestPos = latestPos,
                            onComplete = onComplete,
                            onError = onError
                        )
                    },
                    // Without progress the book is delivered from its start
                    onError = {
                        repository.deliverBook(
                            localInfo = localInfo.first,
                            networkInfo = null,
                            bookId = bookId,
                            allowMobileData = mobile,
                            bookKey = bookKey,
                            userInfo = userInfo,
                            startPos = null,
                            latestPos = null,
                            onComplete = onComplete,
                            onError = onError
                        )
                    }
                )
            })
    }
}
