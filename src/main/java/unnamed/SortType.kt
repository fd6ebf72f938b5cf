package unnamed

import com.belroto.meb.R

/**
 * A series page's sort orders; data is the label's string resource.
 */
enum class SortType(val data: Int) {
    SORT_BY_NEW(R.string.sort_new_to_old),
    SORT_BY_OLD(R.string.sort_old_to_new)
}
