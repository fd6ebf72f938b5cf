package unnamed

import com.belroto.meb.R

/**
 * Each entry carries a string resource id for its label, not a sort key.
 */
enum class SortOrder(val data: Int) {
    SORT_BY_NEW(R.string.sort_new_to_old),
    SORT_BY_OLD(R.string.sort_old_to_new);
    companion object{
        /** The direction names the series and magazine orders use: newest issue first, or oldest. */
        val DESCENDING: SortOrder get() = SORT_BY_NEW
        val ASCENDING: SortOrder get() = SORT_BY_OLD
    }
}
