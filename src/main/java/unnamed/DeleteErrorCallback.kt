/*
 * Forwards only the error description to the callback, dropping the code and throwable.
 */
package unnamed

class DeleteErrorCallback(private val callback: (String) -> Unit) : (Int, String, Throwable?) -> Unit {
    override fun invoke(code: Int, errorDescription: String, e: Throwable?) {
        callback(errorDescription)
    }
}
