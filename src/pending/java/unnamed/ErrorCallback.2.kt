/*
 * Error handler that ignores the code, description and throwable, always passing
 * UiEvent.DefaultState on.
 */
package unnamed

class ErrorCallback(private val callback: (UiEvent.DefaultState) -> Unit): (Int, String, Throwable?) -> Unit {
    override fun invoke(i: Int, errorDescription: String, e: Throwable?) {
        callback(UiEvent.DefaultState)
    }

}
