/*
 * Ignores the incoming string and reports ScreenState.Idle to onResult on every call.
 */
package unnamed

class EmptyResultHandler(
    private val onResult: (ScreenState) -> Unit
) : (String) -> Unit {

    override fun invoke(data: String) {
        deliverEmptyResult(data)
    }

    fun deliverEmptyResult(data: String) {
        onResult(ScreenState.Idle)
    }
}
