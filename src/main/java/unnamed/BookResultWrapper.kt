/*
 * Wraps every Measure it receives in FailWhenGetFreeBook and passes that to onResult.
 */
package unnamed

class BookResultWrapper(
    private val onResult: (ResultBase) -> Unit
) : (Measure) -> Unit {

    override fun invoke(it: Measure) = onResultWrapped(it)

    fun onResultWrapped(it: Measure) {
        onResult(FailWhenGetFreeBook(it))
    }
}
