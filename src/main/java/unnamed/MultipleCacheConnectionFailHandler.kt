package unnamed

/**
 * Maps any request error to MultipleCacheConnectionFail and drops the code and description.
 */
class MultipleCacheConnectionFailHandler(
    private val onResult: (MultipleCacheFail) -> Unit
) : (Int, String, Throwable?) -> Unit {

    override fun invoke(code: Int, errorDescription: String, error: Throwable?) {
        onResult(MultipleCacheConnectionFail)
    }

}
