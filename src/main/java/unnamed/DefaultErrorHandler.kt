package unnamed

class DefaultErrorHandler(
    private val onError: (CacheBookFail) -> Unit
) : (Int, String, Throwable?) -> Unit {

    /**
     * Every error, whatever its code, is reported as CacheBookInternetFail.
     */
    override fun invoke(p1: Int, p2: String, p3: Throwable?) {
        onError(CacheBookInternetFail)
    }
}
