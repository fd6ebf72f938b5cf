/*
 * Reports either a failure, with code, description and optional cause, or success.
 */
package unnamed

interface LineMatchListener {
    companion object

    fun onMatchFailed(errorCode: Int, description: String, error: Throwable?)

    fun onMatched(isErrorCode7: Boolean)
}
