/*
 * Ignores the code, message and error, and calls the no-argument callback on each invoke.
 */
package unnamed

class ThrowableCallbackAdapter(private val callback: () -> Unit) : (Int?, String, Throwable?) -> Unit {
    override fun invoke(code: Int?, message: String, error: Throwable?) {
        this.callback.invoke()
    }
}
