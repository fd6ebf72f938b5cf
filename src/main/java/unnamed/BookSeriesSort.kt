/*
 * Sort orders for book series, each tied to a label string resource; lookup maps an index to an
 * entry by ordinal and falls back to SAME_AS_SHELF.
 */
package unnamed

import com.belroto.meb.R

enum class BookSeriesSort(val stringId: Int) {
    SAME_AS_SHELF(R.string.sort_book_series_same_shelf),
    DESCENDING(R.string.sort_book_series_descending),
    ASCENDING(R.string.sort_book_series_ascending);

    companion object {

        fun lookup(index: Int): BookSeriesSort =
            values().getOrElse(index) { SAME_AS_SHELF }

        @JvmStatic
        fun fromIndex(index: Int) = lookup(index)
    }
}
