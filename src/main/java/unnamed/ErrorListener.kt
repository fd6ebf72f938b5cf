/*
 * Callback for a failed request, given an error code and a message that may be null.
 */
package unnamed

interface ErrorListener {
    fun onErrorResponse(errorCode: Int, message: String?)
}
