package unnamed

interface SearchHistoryStore {
    fun addSearchHistory(
        query: String,
        extra: String,
        success: ResultSupplier<UnitValue>,
        fail: ResultSupplier<UnitValue>,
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
        fail: ResultSupplier<UnitValue>,
        success: ResultFunction<in MutableList<String>, UnitValue>,
    )

    /**
     * Unlike the other methods, the failure callback here receives an Int value.
     */
    fun clearSearchHistory(
        query: String,
        success: ResultSupplier<UnitValue>,
        fail: ResultFunction<in Int, UnitValue>,
    )
}
