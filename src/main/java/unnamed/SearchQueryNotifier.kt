/*
 * Reports failure to the callback with the keyword, or an empty string when it is null.
 */
package unnamed

class SearchQueryNotifier(
    private val callback: KeywordSearchCallback,
    private val keyword: String?
) : () -> Unit {

    override fun invoke() {
        notifyFailure()
    }

    fun notifyFailure() {
        callback.onFailure(keyword ?: "")
    }
}
