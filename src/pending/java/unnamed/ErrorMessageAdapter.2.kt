/*
 * Adapts a three-argument error callback to a message-only callback, dropping the code and
 * throwable.
 */
package unnamed

class ErrorMessageAdapter(private val onError : (String)->Unit) : (Int, String, Throwable?) -> Unit {
    override fun invoke(p1: Int, p2: String, p3: Throwable?) = onError(p2)
}
