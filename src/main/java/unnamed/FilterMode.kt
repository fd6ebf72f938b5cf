package unnamed

import com.belroto.meb.R

/**
 * The shelf's filters: by content type, by category, or by the reading state of each book.
 */
enum class FilterMode(val labelResId: Int) {
    ALL(R.string.shelf_filter_all),
    NONE(R.string.shelf_filter_all),
    CATEGORY(R.string.shelf_filter_category),
    BOOK(R.string.shelf_filter_book),
    MAGAZINE(R.string.shelf_filter_magazine),
    AUDIO_BOOK(R.string.shelf_filter_audio_book),
    SAMPLE(R.string.shelf_filter_sample),
    NON_SAMPLE(R.string.shelf_filter_non_sample),
    NEW(R.string.shelf_filter_new),
    UNREAD(R.string.shelf_filter_unread),
    UNFINISHED_READ(R.string.shelf_filter_unfinished_read),
    MEMBER(R.string.shelf_filter_member)
}
