package unnamed

import kotlin.Unit

interface SearchHistoryStore {
    fun addSearchHistory(
        query: String,
        extra: String,
        success: ResultSupplier<Unit>,
        fail: ResultSupplier<Unit>,
    )

    /**
     * Matches are delivered through success as a list; fail takes no argument and so carries no
     * error detail.
     */
    fun getSearchAutoComplete(
        query: String,
        query2: MutableList<String>,
        extra: String,
        count: Int,
        fail: ResultSupplier<Unit>,
        success: ResultFunction<in MutableList<String>, Unit>,
    )

    /**
     * Unlike the other methods, the failure callback here receives an Int value.
     */
    fun clearSearchHistory(
        query: String,
        success: ResultSupplier<Unit>,
        fail: ResultFunction<in Int, Unit>,
    )
}
