package unnamed

/**
 * Wraps each FreeBookFailure in FailWhenGetFreeBook before passing it on.
 */
class BookResultWrapper(
    private val onResult: (ResultBase) -> Unit
) : (FreeBookFailure) -> Unit {

    override fun invoke(failure: FreeBookFailure) = onResultWrapped(failure)

    fun onResultWrapped(failure: FreeBookFailure) {
        onResult(FailWhenGetFreeBook(failure))
    }
}
