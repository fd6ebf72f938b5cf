package unnamed

class DefaultErrorHandler(
    private val onError: (CacheBookFail) -> Unit
) : (Int, String, Throwable?) -> Unit {

    /**
     * Every error, whatever its code, is reported as CacheBookInternetFail.
     */
    override fun invoke(errorCode: Int, message: String, throwable: Throwable?) {
        onError(CacheBookInternetFail)
    }
}
