/*
 * Wraps a no-argument callback as a String consumer that discards the message text.
 */
package unnamed

class ErrorMessageAdapter(private val callback: () -> Unit) : (String) -> Unit {
    override fun invoke(message: String) {
        this.callback.invoke()
    }
}
