/*
 * Receives keyword search outcomes: updated items with a more-pages flag, a warning, or a failure.
 */
package unnamed

interface KeywordSearchCallback {
    fun onItemsUpdated(error: String, items: List<KeywordItem>, hasMore: Boolean)
    fun onWarning(errorMessage: String)
    fun onFailure(errorMessage: String)
}
