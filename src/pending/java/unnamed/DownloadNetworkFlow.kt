package unnamed

class DownloadNetworkFlow(
    private val repository: AudioBookRepository,
    private val bookId: Int,
    private val userInfo: UserInfo,
    private val onComplete: () -> Unit,
    private val bookKey: String,
    private val onError: (Boolean) -> Unit,
) {
    operator fun invoke(mobile: Boolean) {
        val deviceId = GlobalVariables.getDeviceUuid(repository.context).toString().md5()
        repository.networkDataSource.startBookDownload(
            bookId, userInfo, deviceId, mobile, onComplete,
            onSuccess = { networkInfo ->
                repository.localDataSource.confirmDownload(
                    userInfo, EntityMapper.toEntity(
                        networkInfo.first,
                        bookId,
                        bookKey,
                        userInfo,
                        mobile
                    ), {}, {}
                )

                repository.fetchProgressWithFallback(
                    userInfo = userInfo,
                    bookId = bookId,
                    onSuccess = { startPos: Int, latestPos: Int, _: Long ->
                        repository.deliverBook(
                            localInfo = null,
                            networkInfo = networkInfo.first,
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
                            localInfo = null,
                            networkInfo = networkInfo.first,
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
