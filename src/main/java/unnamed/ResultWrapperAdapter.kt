/*
 * Turns each string message into a NetworkOrAPI ReviewError for the callback.
 */
package unnamed

class ResultWrapperAdapter(private val callback: (ReviewError) -> Unit) : (String) -> Unit {
    override fun invoke(message: String) {
        this.callback.invoke(ReviewError.NetworkOrAPI(message))
    }
}
