/*
 * Wraps a no-argument lambda as a function object that forwards each call.
 */
package unnamed

class NoArgCallbackWrapper(private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        callback()
    }

}
