package unnamed

/**
 * Wraps each Measure in FailWhenGetFreeBook before passing it on.
 */
class BookResultWrapper(
    private val onResult: (ResultBase) -> Unit
) : (Measure) -> Unit {

    override fun invoke(measure: Measure) = onResultWrapped(measure)

    fun onResultWrapped(measure: Measure) {
        onResult(FailWhenGetFreeBook(measure))
    }
}
