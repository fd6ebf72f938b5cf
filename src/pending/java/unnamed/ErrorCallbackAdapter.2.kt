/*
 * Adapts a three-argument error callback to a code-and-message callback, dropping the throwable.
 */
package unnamed

class ErrorCallbackAdapter(private val onError : (Int,String) -> Unit) : (Int, String, Throwable?) -> Unit {
    override fun invoke(p1: Int, p2: String, p3: Throwable?) = onError(p1, p2)
}
